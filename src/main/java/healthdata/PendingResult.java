/*
 * Declares a handle for a result typed by ResultStatus, with addCallback, await and cancel, plus
 * the callback interface that receives it. ResultStatus is a parcelable carrying a status code, a
 * request id and a success flag. All three are written and read as ints in the same order.
 */
package healthdata;

import android.os.Parcel;
import android.os.Parcelable;

public interface PendingResult<T extends PendingResult.ResultStatus> {
    void addCallback(final ResultCallback<T> callback);

    T await();

    void cancel();

    public class ResultStatus implements Parcelable {

        public static final Creator<ResultStatus> CREATOR;
        public final int statusCode;

        public final int requestId;

        public final boolean success;

        public int describeContents() {
            return 0;
        }

        public int getStatusCode() {
            return statusCode;
        }


        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.statusCode);
            dest.writeInt(this.requestId);
            // The boolean is sent as 1 or 0, and the reader treats only 1 as true.
            dest.writeInt((success) ? 1 : 0);
        }

        public ResultStatus(int status, int requestId) {
            this.statusCode = status;
            this.requestId = requestId;
            // The public constructor always sets success to true. Only the Parcel constructor can
            // produce false, when the third int is anything other than 1.
            this.success = true;
        }

        public ResultStatus(Parcel parcel) {
            this.statusCode = parcel.readInt();
            this.requestId = parcel.readInt();
            this.success = parcel.readInt() == 1;
        }

        static {
            CREATOR = new Creator<ResultStatus>() {

                public ResultStatus createFromParcel(Parcel parcel) {
                    return new ResultStatus(parcel);
                }

                public ResultStatus[] newArray(int size) {
                    return new ResultStatus[size];
                }
            };
        }
    }


    interface ResultCallback<T extends ResultStatus> {
        void onResult(final T result);
    }

}
