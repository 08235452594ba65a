/*
 * AuErrorException subtype that passes its message straight to the parent constructor.
 */
package core.aurora.service.security;

import core.aurora.service.AuErrorException;

public class SessionNotFoundException extends AuErrorException
{
  public SessionNotFoundException(String msg)
  {
    super(msg);
  }
}
