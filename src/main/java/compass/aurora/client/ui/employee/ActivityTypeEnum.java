/*
 * Choices offered by ActivityFilter; BOTHACTIVE means activity is not filtered.
 */
package compass.aurora.client.ui.employee;

public enum ActivityTypeEnum {
    ACTIVE,
    INACTIVE,
    BOTHACTIVE
}
