/*
 * A last-in, first-out stack of business objects kept in a raw LinkedList whose tail is the top.
 * On an empty stack, peek and pop throw EmptyStackException instead of returning null.
 */
package russia.aurora.client.service;

import core.aurora.business.BusinessObject;

import java.util.EmptyStackException;
import java.util.LinkedList;

public class BOStack {
    /**
     * The list is raw, so reads cast elements back to BusinessObject, and only push adds to it.
     */
    private LinkedList stack = new LinkedList();

    public void push(BusinessObject object) {
        stack.addLast(object);
    }

    public BusinessObject peek() {
        if (isEmpty()) {
            throw new EmptyStackException();
        }
        return (BusinessObject) stack.getLast();
    }

    public BusinessObject pop() {
        if (isEmpty()) {
            throw new EmptyStackException();
        }
        return (BusinessObject) stack.removeLast();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public void clear() {
        stack.clear();
    }


}
