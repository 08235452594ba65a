/*
 * Empty marker class with a no-argument constructor and no state.
 */
package ceab.aurora.client.newui.data.impl;

public class AuthSuccessStub
{
    public AuthSuccessStub()
    {
    }
}
