package core.aurora.business;

public class BusinessObjectStatus {
    /** System is not user editable */
    public static final int NOT_EDITABLE = 1;
}
