/*
 * Rows are stored as given. toString first measures every column, then writes each cell padded to
 * that width plus one separating space, one row per line.
 */
package com.zentatia.prod.utils;

import java.util.ArrayList;
import java.util.List;

// Lays rows of cells out as text, each column as wide as its widest cell.
public class TableBuilder {

    private List<String[]> rows = new ArrayList<>();

    public void addRow(String... cols) {
        rows.add(cols);
    }

    /**
     * Rows may differ in length, so the array has as many entries as the longest row; for example,
     * rows {"ab","c"} and {"d","efg"} give widths 2 and 3.
     */
    private int[] colWidths() {
        int cols = 0;
        for (String[] row : rows) {
            cols = Math.max(cols, row.length);
        }
        int[] widths = new int[cols];
        for (String[] row : rows) {
            for (int colNum = 0; colNum < row.length; colNum++) {
                widths[colNum] = Math.max(widths[colNum], row[colNum].length());
            }
        }
        return widths;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        int[] colWidths = colWidths();
        for (String[] row : rows) {
            for (int colNum = 0; colNum < row.length; colNum++) {
                buf.append(row[colNum]);
                // The padding is the column width minus the cell's length, so in that example "c"
                // gets two spaces before its separator.
                buf.append(Constants.generateWhiteSpaces(colWidths[colNum] - row[colNum].length()));
                buf.append(' ');
            }
            buf.append('\n');
        }
        return buf.toString();
    }
}
