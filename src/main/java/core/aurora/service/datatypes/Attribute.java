package core.aurora.service.datatypes;

/**
 * Lets a value carry an error mark and a readable label for error messages.
 */
public interface Attribute
{
  /**
   * Помечает этот атрибут как объект, вызвавший ошибку.
   *
   * @param error Если <code>true</code> то помечен как объект, вызвавший ошибку.
   */
  public void setError(boolean error);

  public boolean isError();

  /**
   * Устанавливает название этого дататайпа, например имя поля, имя папки и т.п.
   * Это нужно для удобства последующего чтения сообщений об ошибках, в то время
   * когда объект уже не используется.
   *
   * @param lab Название дататайпа.
   */
  public void setLabel(String lab);

  public String getLabel();
}
