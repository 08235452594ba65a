package core.aurora.business;

/**
 * Life cycle states of a SingleBusinessObject.
 */
public enum BusinessObjectState {
    NEW, CLEAN, MODIFIED,   
    /*this is undefined state, not one of previous states */
    UNSPECIFIED
}
