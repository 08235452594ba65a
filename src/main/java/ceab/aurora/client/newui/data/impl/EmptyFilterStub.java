/*
 * Marker value that makes the prefilter `refresh` reset to the default address.
 */
package ceab.aurora.client.newui.data.impl;

public class EmptyFilterStub {

    public EmptyFilterStub() {
    }
}
