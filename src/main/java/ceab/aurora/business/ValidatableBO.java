/*
 * Business objects that report whether they can be validated and keep bad and total item counts.
 */
package ceab.aurora.business;

public interface ValidatableBO {
  boolean isValidatable();

  void setBadItemCount(int n);

  void setTotalItemCount(int n);

  int getBadItemCount();

  int getTotalItemCount();

}
