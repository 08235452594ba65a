package ceab.aurora.server.objects;

/**
 * Class represents object of group for state-group
 *  
 */

public class IsGroupGroup {

  //
  // конструкторы ...
  //

  public IsGroupGroup(int specialGroupCode1, int specialGroupCode2) {
    // The constructor simply delegates to init, which can also be called later to reuse the object
    // with new codes.
    init(specialGroupCode1, specialGroupCode2);
  }

  public void init(int specialGroupCode1, int specialGroupCode2) {
    this.specialGroupCode1 = specialGroupCode1;
    this.specialGroupCode2 = specialGroupCode2;
  }

  /**
   * Get method. Returns identity of special group 1
   */
  final public int getSpecialGroupCode1() {
    return specialGroupCode1;
  }

  /**
   * Get method. Returns identity of special group 2
   */
  final public int getSpecialGroupCode2() {
    return specialGroupCode2;
  }

  //
  // Refresh methods ...
  //

  /**
   * Set method. Sets identity of special group 1
   */
  final public void setSpecialGroupCode1(int value) {
    specialGroupCode1 = value;
  }

  /**
   * Set method. Sets identity of special group 2
   */
  final public void setSpecialGroupCode2(int value) {
    specialGroupCode2 = value;
  }

  // identity of special group 1
  private int specialGroupCode1;
  // identity of special group 2
  private int specialGroupCode2;

}
