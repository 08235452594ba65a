package org.rentaza.swingbits.table;

/**
 * States of the sort, filter and cancel buttons of a grid column header: each button is either
 * inactive or shows the active state (the sort button also the direction).
 */
public enum CustomButtonState {
    /**
     * Constants are grouped by button: sort, then filter, then cancel.
     */
    SORT_INACTIVE,
    SORT_ASCENDING,
    SORT_DESCENDING,
    FILTER_INACTIVE,
    FILTER_ACTIVE,
    CANCEL_INACTIVE,
    CANCEL_ACTIVE
}
