/*
 * A Kotlin no-argument lambda that reads the data-source URL from the connector into a shared Ref
 * holder. invoke calls getDataSourceUrl and writes the response's data into result.element, or an
 * empty string when the connector, response or data is null. It then returns that element. The
 * result holder must be set before invoke, because it is dereferenced on every call.
 */
package com.garlerex.connector.sdk.network;

import app.connector.core.SdkConnector;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.GarlerexResponse;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ConnectionController$DataSourceUrlReader extends Lambda implements Function0 {
    Ref.ObjectRef<String> result;
    SdkConnector connector;
    ConnectionController controller;

    private String readDataSourceUrl() {
        try {
            // keeps the IOException handler valid for checked exceptions thrown without a declaration
            if (false) {
                throw (IOException) null;
            }
            Ref.ObjectRef<String> results = this.result;
            SdkConnector connectorLocal = this.connector;
            GarlerexResponse<String> response;
            // Maps a null connector, a null response or null data to "", so this path never stores
            // null in the holder.
            String data = (connectorLocal == null || (response = connectorLocal.getDataSourceUrl())== null)? "" : response.getData();
            if(data == null) data = ("");
            results.element = data;
        } catch (IOException ex) {
            // On failure the holder keeps its earlier value, and the method returns that value.
            Logger.error(LoggingExtensionsKt.simpleNameOf(controller), ex.getMessage(), ex);
        }
        return this.result.element;
    }

    @Override
    public final Object invoke() {
        return readDataSourceUrl();
    }

    protected ConnectionController$DataSourceUrlReader() {
        super(0);
    }
}
