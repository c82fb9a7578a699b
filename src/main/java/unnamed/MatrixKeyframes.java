/*
 * Both constructors ignore their arguments and store nothing, so instances carry only what
 * BaseKeyframes sets up.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

public final class MatrixKeyframes extends BaseKeyframes {

    public MatrixKeyframes(ArcShape arcShape) {
    }

    public MatrixKeyframes(ArrayList list, Matrix matrix) {

    }

}
