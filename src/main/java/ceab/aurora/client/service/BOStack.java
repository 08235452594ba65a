package ceab.aurora.client.service;

import core.aurora.business.BusinessObject;

import java.util.EmptyStackException;
import java.util.LinkedList;

/**
 * Класс-обертка над java.util.LinkedList, который реализует методы стэка. Крайним правым элементом в списке считается вершина стэка (top).
 */
public class BOStack {

    /**
     * Raw list of BusinessObject; the last element is the top, so push and pop both work at the
     * tail.
     */
    private LinkedList stack;

    public BOStack() {
        this.stack = new LinkedList();
    }

    /** Помещает объект на вершину стэка */
    public void push(BusinessObject bo) {
        stack.addLast(bo);
    }

    /**
     * Возвращает вершину стэка, не снимая её.
     * Исключение: EmptyStackException - генерируется, если стек пуст
     */
    public BusinessObject peek() {
        // Checked first so an empty stack throws EmptyStackException rather than the
        // NoSuchElementException from getLast.
        if (isEmpty()) throw new EmptyStackException();
        return (BusinessObject) stack.getLast();
    }

    /**
     * Снимает верхний элемент стэка и возвращает его.
     * Исключение: EmptyStackException - генерируется, если стек пуст
     */
    public BusinessObject pop() {
        if (isEmpty()) throw new EmptyStackException();
         // Same check as peek, so pop on an empty stack fails with EmptyStackException too.
         return (BusinessObject) stack.removeLast();
    }

    /** Возвращает true если стэк пуст, в противном случае false. */
    public boolean isEmpty() {
        return stack.isEmpty();
    }

    /** Очищает стэк */
    public void clear() {
        stack.clear();
    }
}
