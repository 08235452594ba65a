/*
 * Logger that writes plain text to one of two print streams. A level below 20 selects the error
 * stream, and any other level selects the info stream. Each event is followed by a bracketed
 * trailer on the same line, holding the level name, a timestamp and the caller's stack frame. The
 * caller's frame is found by printing a fresh Throwable into memory and skipping the frames that
 * belong to the logging classes.
 */
package core.aurora.service.log;

import core.aurora.service.DateFormatterFactory;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.ObjectUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class StreamPlainLogger extends DefaultLogger{                                                                  

    private SimpleDateFormat dateFormat = DateFormatterFactory.getFormatter("dd.MM.yyyy HH:mm:ss.SSS");

    private PrintStream infoStream;
    private PrintStream errorStream;

    public StreamPlainLogger(int maxLevel,OutputStream infoStream,OutputStream errorStream) {
        super(maxLevel);
        this.infoStream = new PrintStream(infoStream);
        this.errorStream = new PrintStream(errorStream);
    }

    /**
     * Both streams wrap the same sink, so every level goes to one output.
     */
    public StreamPlainLogger(int maxLevel,OutputStream stream) {
        this(maxLevel,stream,stream);
    }

    /**
     * Errors go to System.err and everything else goes to System.out.
     */
    public StreamPlainLogger(int maxLevel) {
        this(maxLevel,System.out,System.err);
    }

    @Override
    public void outputEvent(int logLevel, Object sender, String message,String SID, Map extraParams) {
        // The message, a space and the trailer are printed on one line, which the println in
        // appendDebugInfo ends.
        PrintStream stream = getStream(logLevel);
        stream.print(message);
        stream.print(" ");
        appendDebugInfo(stream,logLevel);
        stream.flush();
    }

    @Override
    public void outputEvent(int logLevel, Object sender, Throwable t,String SID, Map extraParams) {
        PrintStream stream = getStream(logLevel);
        t.printStackTrace(stream);
        appendDebugInfo(stream,logLevel);
        stream.flush();
        // Holds the calling thread for 100 ms after each throwable event.
        ObjectUtil.sleep(100L);
    }

    private PrintStream getStream(int logLevel) {
        // A smaller level number means more severe: for example, level 10 goes to errorStream,
        // while 20 or 30 goes to infoStream.
        return logLevel < 20 ? errorStream: infoStream;
    }

    // Appends level, time and the first stack frame outside the logging classes
    private void appendDebugInfo(PrintStream stream,int logLevel) {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(getLogLevelName(logLevel)).append(" ");
        sb.append(dateFormat.format(new Date()));

       try{
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(bos);
            // The trace starts at appendDebugInfo itself, so it always contains at least one
            // StreamPlainLogger frame for the first loop to find.
            new Throwable().printStackTrace(ps);
            ps.flush();
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ps.close();

            LineNumberReader reader = new LineNumberReader(new InputStreamReader(bis));

            String traceString;
            // The first line read is the "java.lang.Throwable" header; this loop stops at the
            // first frame of this class.
            do{
                 traceString = reader.readLine();
            }while(!traceString.contains(StreamPlainLogger.class.getName()));

            // Skips every frame of the logging classes, so the frame kept is the caller's, e.g.
            // "at some.Caller.run(Caller.java:42)".
            do{
                traceString = reader.readLine();
            }while(traceString.contains(StreamPlainLogger.class.getName()) ||
                   traceString.contains(DefaultLogger.class.getName()) ||
                   traceString.contains(LoggerContainer.class.getName()) ||
                   traceString.contains(CommonLoggerContainer.class.getName()));

            sb.append(traceString);

            reader.close();
        }catch(IOException ex){
            // The reader works only on in-memory bytes; any IOException is rethrown unchecked, so
            // outputEvent declares none.
            throw new ExceptionRuntimeWrapper(ex);
        }

        sb.append(" ]");
        stream.println(sb);
    }

}
