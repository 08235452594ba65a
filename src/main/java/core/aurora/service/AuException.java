package core.aurora.service;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Исключение, которое хранит текстовое представление стек-трейса, сформированное при создании.
 */
public abstract class AuException extends Exception
{
    /**
     * Причина исключения
     */
    private final Throwable cause;
    /**
     * Текстовое представление стэк-трейса
     */
    private final String stackTrace;

    /**
     * Создает новое исключение
     */
    protected AuException()
    {
        this(null, null);
    }

    /**
     * Создает новое исключение
     *
     * @param cause причина исключения
     */
    protected AuException(final Throwable cause)
    {
        this(null, cause);
    }

    /**
     * Создает новое исключение
     *
     * @param msg сообщение
     */
    protected AuException(final String msg)
    {
        this(msg, null);
    }

    /**
     * Создает новое исключение
     *
     * @param msg   сообщение
     * @param cause причина исключения
     */
    protected AuException(final String msg, final Throwable cause)
    {
        // The cause is kept here and not passed to super, so the stack trace text holds it once,
        // after "Root cause: ".
        super(msg);
        this.cause = cause;
        // Captured once at construction; later changes to the stack trace are not reflected in
        // printed output.
        this.stackTrace = makeStackTrace();
    }

    /**
     * Возвращает причину исключения
     * {@link Throwable#getCause()}
     *
     * @return причина исключения
     */
    public Throwable getCause()
    {
        // Overridden to return the stored cause, because the superclass never receives it.
        return this.cause;
    }
    public abstract void log();

    public void printStackTrace()
    {
        // All print variants write the stored text, not a freshly rendered trace.
        this.printStackTrace(System.err);
    }

    public void printStackTrace(final PrintWriter pw)
    {
        pw.print(this.stackTrace);
    }

    public void printStackTrace(final PrintStream ps)
    {
        ps.print(this.stackTrace);
    }

    /**
     * Создает стэк-трейс, дополненный стэк-трейсом причины после строки "Root cause: ".
     *
     * @return стек-трейс
     */
    private String makeStackTrace()
    {
        final StringWriter sw = new StringWriter();
        PrintWriter pw = null;
        try
        {
            pw = new PrintWriter(sw);
            // Called from the constructor, so it prints the superclass trace for this instance
            // before subclass fields are set.
            super.printStackTrace(pw);
            if (this.cause != null)
            {
                pw.println("Root cause: ");
                this.cause.printStackTrace(pw);
            }
            pw.flush();
            return sw.toString();
        } finally
        {
            if (pw != null)
            {
                pw.close();
            }
        }
    }

    /**
     * Стандартная сериализация полей
     */
    private void writeObject(final ObjectOutputStream out) throws IOException
    {
        // Both the cause and the prepared trace text are serialized as ordinary fields.
        out.defaultWriteObject();
    }
}
