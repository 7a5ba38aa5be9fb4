package app.barcode;

import app.barcode.a_2;
import ta.j_2;
import ta.p_2;
import za.b_2;

/**
 * Helper class to detect the corner points of the region around the centre of a matrix.
 */
public final class MatrixCornerDetector {

  private final b_2 bitMatrix;
  private final int height;
  private final int width;

  private final int left;
  private final int right;
  private final int top;
  private final int bottom;

  /**
   * Default search window is 10 pixels wide, centred in the matrix. q() is the width and l() the
   * height, as read below. Example: a 100 by 80 matrix gives centre (50, 40) and a window spanning
   * x 45..55, y 35..45.
   */
  public MatrixCornerDetector(b_2 bitMatrix) throws j_2 {
    this(bitMatrix, 10, bitMatrix.q() / 2, bitMatrix.l() / 2);
  }

  public MatrixCornerDetector(b_2 bitMatrix, int initSize, int x, int y) throws j_2 {
    this.bitMatrix = bitMatrix;
    height = bitMatrix.l();
    width = bitMatrix.q();

    int halfSize = initSize / 2;
    left = x - halfSize;
    right = x + halfSize;
    top = y - halfSize;
    bottom = y + halfSize;

    // Precondition: the whole starting window must lie inside the matrix, otherwise j_2.a() is
    // thrown before any search.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw j_2.a();
    }
  }

  /**
   * Nudges each found corner one pixel in both x and y. The returned order is top-left,
   * bottom-left, top-right, bottom-right, which differs from the parameter order.
   */
  private p_2[] expandCorners(p_2 bottomRight, p_2 bottomLeft, p_2 topRight, p_2 topLeft) {
    float brX = bottomRight.c();
    float brY = bottomRight.d();
    float blX = bottomLeft.c();
    float blY = bottomLeft.d();
    float trX = topRight.c();
    float trY = topRight.d();
    float tlX = topLeft.c();
    float tlY = topLeft.d();

    // Which set of shifts applies depends only on whether the bottom-right x lies left of the
    // horizontal middle. Example: width 100 and brX 40 take the first set.
    return brX < width / 2f
        ? new p_2[]{
        new p_2(tlX - 1, tlY + 1),
        new p_2(blX + 1, blY + 1),
        new p_2(trX - 1, trY - 1),
        new p_2(brX + 1, brY - 1)
    }
        : new p_2[]{
        new p_2(tlX + 1, tlY + 1),
        new p_2(blX + 1, blY - 1),
        new p_2(trX - 1, trY + 1),
        new p_2(brX - 1, brY - 1)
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
        if(bitMatrix.f(i, pos)) {
          return true;
        }
        i++;
      }
    } else {
      while(i <= end) {
        if(bitMatrix.f(pos, i)) {
          return true;
        }
        i++;
      }
    }
    return false;
  }

  private p_2 findBlackAlongLine(float x1, float y1, float x2, float y2) {
    // Steps is the rounded distance. Because i stays below steps, the end point itself is never
    // sampled, and null means no black pixel was found on the way.
    int steps = a_2.c(a_2.a(x1, y1, x2, y2));
    float stepX = (x2 - x1) / steps;
    float stepY = (y2 - y1) / steps;

    for(int i = 0; i < steps; ++i) {
      int roundX = a_2.c(x1 + (float)i * stepX);
      int roundY = a_2.c(y1 + (float)i * stepY);
      if (bitMatrix.f(roundX, roundY)) {
        return new p_2(roundX, roundY);
      }
    }

    return null;
  }

  /**
   * Detect a rectangle in the middle of a bit-matrix by finding the next
   * black pixels around.
   */
  @SuppressWarnings("ConstantConditions")
  public p_2[] detect() throws j_2 {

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
      throw j_2.a();
    }

    p_2 rightBottomCorner = null;
    p_2 leftBottomCorner = null;
    p_2 rightTopCorner = null;
    p_2 leftTopCorner = null;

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
      throw j_2.a();
    }

    // find the top corner - iterating down the left column
    move = 1;
    while (leftTopCorner == null  && move < diff) {
      leftTopCorner = findBlackAlongLine(left, top + move, left + move, top);
      move++;
    }
    if (leftTopCorner == null) {
      throw j_2.a();
    }

    // find the top corner - iterating down the right column
    move = 1;
    while (rightTopCorner == null  && move < diff) {
      rightTopCorner = findBlackAlongLine(right, top + move, right - move, top);
      move++;
    }
    if (rightTopCorner == null) {
      throw j_2.a();
    }

    // find the bottom corner - iterating up the right column
    move = 1;
    while (rightBottomCorner == null  && move < diff) {
      rightBottomCorner = findBlackAlongLine(right, bottom - move, right - move, bottom);
      move++;
    }
    if (rightBottomCorner == null) {
      throw j_2.a();
    }

    // The argument order must match expandCorners: bottom-right, bottom-left, top-right, top-left.
    return expandCorners(rightBottomCorner, leftBottomCorner, rightTopCorner, leftTopCorner);
  }
}
