package core.aurora.server.connector;

import java.io.InputStream;

/**
 * This class represents logical message
 */
public class SocratObject {
  /**
   * The stream is held as given and never closed here; the caller owns it.
   */
  private InputStream inputStream;
  private String inputClassName;
  private int count = 0;

  /**
   * Constructor.
   * @param inputClassName	- name of class
   * @param inputStream		- input data stream
   */
  public SocratObject(String inputClassName, InputStream inputStream){
    // The class name is set after the stream and may be null with the single-argument constructor.
    this(inputStream);
    setInputClassName(inputClassName);
  }

  /**
   * Constructor.
   * @param inputStream		- input data stream
   */
  public SocratObject(InputStream inputStream){
    setInputStream(inputStream);
  }
  
  public String getInputClassName() {
    return inputClassName;
  }

  public void setInputClassName(String name) {
    this.inputClassName = name;
  }

  public InputStream getInputStream() {
    return inputStream;
  }

  public void setInputStream(InputStream inputStream) {
    this.inputStream = inputStream;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
