/*
 * A last-in-first-out stack of BusinessObject values on a raw LinkedList whose tail is the top;
 * peek and pop throw EmptyStackException when it is empty instead of returning null.
 */
package compass.aurora.client.service;

import core.aurora.business.BusinessObject;

import java.util.EmptyStackException;
import java.util.LinkedList;

public class BOStack {
    private LinkedList stack = new LinkedList();

    /**
     * Adds at the tail, so the next peek or pop returns this object.
     */
    public void push(BusinessObject bo) {
        stack.addLast(bo);
    }
    public BusinessObject peek()
    {
        if (isEmpty())
            throw new EmptyStackException();
        else
            return (BusinessObject)stack.getLast();
    }


    public BusinessObject pop() {
        if (isEmpty())
            throw new EmptyStackException();
        else
            return (BusinessObject) stack.removeLast();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }


    public void clear() {
        stack.clear();
    }
}
