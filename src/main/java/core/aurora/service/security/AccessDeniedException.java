/*
 * AuErrorException subtype that passes its message straight to the parent constructor.
 */
package core.aurora.service.security;

import core.aurora.service.AuErrorException;

public class AccessDeniedException extends AuErrorException
{
  public AccessDeniedException(String msg)
  {
    super(msg);
  }
}
