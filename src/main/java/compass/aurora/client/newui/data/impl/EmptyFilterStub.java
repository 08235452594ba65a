package compass.aurora.client.newui.data.impl;

/**
 * Empty class with no fields, methods or state.
 */
public class EmptyFilterStub {

}
