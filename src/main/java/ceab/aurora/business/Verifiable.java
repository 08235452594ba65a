/*
 * Business objects that can tell whether their own state is correct.
 */
package ceab.aurora.business;

/**
 * <p>Title: Verifiable</p>
 */

public interface Verifiable {

  boolean isCorrect();
}
