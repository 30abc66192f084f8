/*
 * Holds a single column entity for a detail reply; it is null until the setter runs.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ColumnEntity;

public class ColumnDetailResponse {
    private ColumnEntity column;

    public ColumnEntity getColumn() {
        return column;
    }

    public void setColumn(ColumnEntity column) {
        this.column = column;
    }
}
