/*
 * Screen lifecycle of prepare, resume and pause, plus its Swing container.
 */
package ceab.aurora.client.ui;

import java.awt.Container;

public interface Form {
  public void prepare() throws Exception;

  public void resume() throws Exception;

  public void pause();
  
  public Container getContainer();
}
