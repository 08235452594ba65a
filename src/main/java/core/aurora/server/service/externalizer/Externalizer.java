/*
 * Contract for writing an object to an output stream and reading one back, shaped by a descriptor.
 */
package core.aurora.server.service.externalizer;

import java.io.InputStream;
import java.io.OutputStream;

public interface Externalizer {
  void write(OutputStream out, Object object) throws Exception;

  Object read(InputStream in) throws Exception;

  void setDescriptor(DesDescriptor descriptor);
}
