package app.barcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * Helper class to detect the corner points of the region around the centre of a matrix.
 */
public final class MatrixCornerDetector {

  private final BitMatrix bitMatrix;
  private final int height;
  private final int width;

  private final int left;
  private final int right;
  private final int top;
  private final int bottom;

  /**
   * Default search window is 10 pixels wide, centred in the matrix. getWidth() is the width and
   * getHeight() the height, as read below. Example: a 100 by 80 matrix gives centre (50, 40) and a
   * window spanning x 45..55, y 35..45.
   */
  public MatrixCornerDetector(BitMatrix bitMatrix) throws NotFoundException {
    this(bitMatrix, 10, bitMatrix.getWidth() / 2, bitMatrix.getHeight() / 2);
  }

  public MatrixCornerDetector(BitMatrix bitMatrix, int initSize, int x, int y) throws NotFoundException {
    this.bitMatrix = bitMatrix;
    height = bitMatrix.getHeight();
    width = bitMatrix.getWidth();

    int halfSize = initSize / 2;
    left = x - halfSize;
    right = x + halfSize;
    top = y - halfSize;
    bottom = y + halfSize;

    // Precondition: the whole starting window must lie inside the matrix, otherwise
    // NotFoundException is thrown before any search.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Nudges each found corner one pixel in both x and y. The returned order is top-left,
   * bottom-left, top-right, bottom-right, which differs from the parameter order.
   */
  private ResultPoint[] expandCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {
    float brX = bottomRight.getX();
    float brY = bottomRight.getY();
    float blX = bottomLeft.getX();
    float blY = bottomLeft.getY();
    float trX = topRight.getX();
    float trY = topRight.getY();
    float tlX = topLeft.getX();
    float tlY = topLeft.getY();

    // Which set of shifts applies depends only on whether the bottom-right x lies left of the
    // horizontal middle. Example: width 100 and brX 40 take the first set.
    return brX < width / 2f
        ? new ResultPoint[]{
        new ResultPoint(tlX - 1, tlY + 1),
        new ResultPoint(blX + 1, blY + 1),
        new ResultPoint(trX - 1, trY - 1),
        new ResultPoint(brX + 1, brY - 1)
    }
        : new ResultPoint[]{
        new ResultPoint(tlX + 1, tlY + 1),
        new ResultPoint(blX + 1, blY - 1),
        new ResultPoint(trX - 1, trY + 1),
        new ResultPoint(brX - 1, brY - 1)
    };
  }


  /**
   * Check if any of a range of pixels has a black one
   *
   * @param start  first index of the range
   * @param end    last index of the range ({@code >= start})
   * @param pos    the fixed position, a row if {@code xRange} is set, else a column
   * @param xRange {@code true}: start and end are x coordinates,
   *               {@code false}: start and end are y coordinates
   * @return true if there is any black pixel in this range
   */
  private boolean hasBlackInRange(int start, int end, int pos, boolean xRange) {
    // Both ends are inclusive, so start == end tests exactly one pixel.
    int i = start;
    if (xRange) {
      while(i <= end){
        if(bitMatrix.get(i, pos)) {
          return true;
        }
        i++;
      }
    } else {
      while(i <= end) {
        if(bitMatrix.get(pos, i)) {
          return true;
        }
        i++;
      }
    }
    return false;
  }

  private ResultPoint findBlackAlongLine(float x1, float y1, float x2, float y2) {
    // Steps is the rounded distance. Because i stays below steps, the end point itself is never
    // sampled, and null means no black pixel was found on the way.
    int steps = MathUtils.round(MathUtils.distance(x1, y1, x2, y2));
    float stepX = (x2 - x1) / steps;
    float stepY = (y2 - y1) / steps;

    for(int i = 0; i < steps; ++i) {
      int roundX = MathUtils.round(x1 + (float)i * stepX);
      int roundY = MathUtils.round(y1 + (float)i * stepY);
      if (bitMatrix.get(roundX, roundY)) {
        return new ResultPoint(roundX, roundY);
      }
    }

    return null;
  }

  /**
   * Detect a rectangle in the middle of a bit-matrix by finding the next
   * black pixels around.
   */
  @SuppressWarnings("ConstantConditions")
  public ResultPoint[] detect() throws NotFoundException {

    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    boolean sizeExceeded = false;
    boolean shouldCont = true;
    boolean foundLeft = false;
    boolean foundRight = false;
    boolean foundBottom = false;
    boolean foundTop = false;

    // Each side is pushed outward in the order right, bottom, left, top. The whole pass repeats
    // while any side grew, because a wider box can expose new black pixels on the other sides.
    while (shouldCont) {
      shouldCont = false;

      boolean rangeBlack = true;
      // Until a side has seen black, it keeps moving even over white lines. Once black has been
      // seen, it stops at the first all-white line.
      while ((rangeBlack || !foundRight) && right < width) {
        rangeBlack = hasBlackInRange(top, bottom, right, false);
        if (rangeBlack) {
          right++;
          shouldCont = true;
          foundRight = true;
        } else if (!foundRight) {
          right++;
        }
      }

      // Reaching the matrix edge ends the search at once. The failure is thrown after the loop.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      rangeBlack = true;
      while ((rangeBlack || !foundBottom) && bottom < height) {
        rangeBlack = hasBlackInRange(left, right, bottom, true);
        if (rangeBlack) {
          bottom++;
          shouldCont = true;
          foundBottom = true;
        } else if (!foundBottom) {
          bottom++;
        }
      }

      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }

      rangeBlack = true;
      while ((rangeBlack || !foundLeft) && left >= 0) {
        rangeBlack = hasBlackInRange(top, bottom, left, false);
        if (rangeBlack) {
          left--;
          shouldCont = true;
          foundLeft = true;
        } else if (!foundLeft) {
          left--;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      rangeBlack = true;
      while ((rangeBlack || !foundTop) && top >= 0) {
        rangeBlack = hasBlackInRange(left, right, top, true);
        if (rangeBlack) {
          top--;
          shouldCont = true;
          foundTop = true;
        } else if (!foundTop) {
          top--;
        }
      }

      if (top < 0) {
        sizeExceeded = true;
        break;
      }
    }

    if (sizeExceeded) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint rightBottomCorner = null;
    ResultPoint leftBottomCorner = null;
    ResultPoint rightTopCorner = null;
    ResultPoint leftTopCorner = null;

    int move = 1;
    // Diff is the final box width, so the corner searches try diagonals up to diff - 1 pixels
    // long.
    int diff = right - left;

    // find the bottom corner - iterating up the left column
    while (leftBottomCorner == null  && move < diff) {
      // The cutting diagonal grows by one pixel per try, so the first hit is the black pixel
      // nearest this box corner.
      leftBottomCorner = findBlackAlongLine(left, bottom - move, left + move, bottom);
      move++;
    }
    if (leftBottomCorner == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // find the top corner - iterating down the left column
    move = 1;
    while (leftTopCorner == null  && move < diff) {
      leftTopCorner = findBlackAlongLine(left, top + move, left + move, top);
      move++;
    }
    if (leftTopCorner == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // find the top corner - iterating down the right column
    move = 1;
    while (rightTopCorner == null  && move < diff) {
      rightTopCorner = findBlackAlongLine(right, top + move, right - move, top);
      move++;
    }
    if (rightTopCorner == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // find the bottom corner - iterating up the right column
    move = 1;
    while (rightBottomCorner == null  && move < diff) {
      rightBottomCorner = findBlackAlongLine(right, bottom - move, right - move, bottom);
      move++;
    }
    if (rightBottomCorner == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The argument order must match expandCorners: bottom-right, bottom-left, top-right, top-left.
    return expandCorners(rightBottomCorner, leftBottomCorner, rightTopCorner, leftTopCorner);
  }
}
