/*
 * Converts a Matrix to a nine-element JSON array and back, in the row-major order that getValues
 * and setValues use.
 */
package com.example.utils;

import android.graphics.Matrix;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Matrix to and from JSON, as the 9 values of {@link Matrix#getValues}.
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    public static JSONArray matrixToJson(Matrix matrix) throws JSONException {
        // Floats widen to double on put and are narrowed back on read, so finite values round-trip
        // exactly; Android's JSONArray.put(double) throws JSONException on NaN or infinity.
        float[] values = new float[9];
        matrix.getValues(values);
        JSONArray array = new JSONArray();
        for (float value : values) {
            array.put(value);
        }
        return array;
    }

    /**
     * Null for no array, as a sticker saved without a matrix keeps its own.
     */
    public static Matrix matrixFromJson(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        float[] values = new float[9];
        for (int i = 0; i < 9; i++) {
            // getDouble throws JSONException when fewer than nine numbers are present; entries
            // after the ninth are ignored.
            values[i] = (float) array.getDouble(i);
        }
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }
}
