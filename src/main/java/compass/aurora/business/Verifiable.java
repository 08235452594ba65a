/*
 * Contract for objects that can report whether their state is correct.
 */
package compass.aurora.business;

public interface Verifiable {
	
	boolean isCorrect();

}
