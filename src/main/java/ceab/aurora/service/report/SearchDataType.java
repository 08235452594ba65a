/*
 * Four value kinds: number, string, date and double.
 */
package ceab.aurora.service.report;

public enum SearchDataType {
    NUMBER, STRING, DATE, DOUBLE;
}
