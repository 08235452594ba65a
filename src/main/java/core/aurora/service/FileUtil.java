package core.aurora.service;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessControlException;
import java.security.AccessController;
import java.util.Arrays;
import java.util.Random;

import sun.security.action.GetPropertyAction;

/**
 * Класс для работы с файлами
 */
public class FileUtil {

    /**
     * Throwing here stops instantiation even through reflection, so the class is only ever used
     * through its static methods.
     */
    private FileUtil() {
        throw new AssertionError();
    }

    private static FileSystemWrapper fs = new FileSystemWrapper();

    /* Mutex for creating temporary files. */
    private static final Object tmpFileLock = new Object();

    /**
     * Counter for temporary files
     */
    private static int counter = -1;

    /*
    * Директория временных файлов. Задается через системное свойство
    * java.io.tmpdir, -Djava.io.tmpdir=/tmp
    */
    private static String tmpdir;

    /**
     * Simple way to generate a temporary file name from a counter seeded randomly on first use.
     */
    private static File generateFile(String prefix, String suffix, File dir) throws IOException {
        // The counter starts at -1 and is seeded once with a random value in 0..65535; every call
        // after that adds one, so names repeat only after the int wraps.
        if (counter == -1) {
            // Masking with 0xffff keeps the seed non-negative, e.g. a random -1 becomes 65535.
            counter = new Random().nextInt() & 0xffff;
        }
        counter++;
        return new File(dir, prefix + Integer.toString(counter) + suffix);
    }


    /**
     * Creates an empty temporary file in the default temporary-file directory.
     * See {@link File#createTempFile(String, String)}
     */
    public static File createTempFile(String prefix, String suffix) throws IOException {
        // A null directory makes the JDK pick the default temporary-file directory.
        return File.createTempFile(prefix, suffix, null);
    }

    /**
     * Creates an empty temporary file with the given prefix and suffix.
     */
    public static File createTempFile(String prefix, String suffix, File directory) {
        try {

            // The prefix must be non-null and at least three characters, the same rule
            // File.createTempFile applies.
            if (prefix == null) {
                throw new NullPointerException();
            }
            if (prefix.length() < 3) {
                throw new IllegalArgumentException("Prefix string too short");
            }
            // A null suffix becomes ".tmp", so "aaa" with null gives names like "aaa12345.tmp".
            String actualSuffix = suffix == null ? ".tmp" : suffix;

            File f;
            // The lock covers the counter, the cached tmpdir and the create loop, which all mutate
            // shared static state.
            synchronized (tmpFileLock) {
                // --- Получаем директорию для создания файла ------
                if (directory == null) {
                    String tmpDir = getTempDir();

                    //Нужно поднять доступ до полей и метода в файле
                    FileSystemWrapper fs = FileUtil.fs;
                    // The directory is built through the non-public (String, int) constructor of
                    // File, with the prefix length taken from the file system wrapper.
                    directory = createFile(tmpDir, fs.prefixLength(tmpDir));
                }

                SecurityManager sm = System.getSecurityManager();

                // Убеждаемся, что мы создали уникальный файл
                do {
                    // The loop retries with the next counter value until a file is created
                    // exclusively, so a name already taken is skipped rather than overwritten.
                    f = generateFile(prefix, actualSuffix, directory);
                } while (!checkAndCreate(f.getPath(), sm));
            }

            return f;
        } catch (Exception e) {
            // All checked failures, including reflection errors, come out wrapped in
            // IllegalStateException, so callers get no IOException from this overload.
            throw new IllegalStateException(e);
        }
    }

    private static String getTempDir() {
        // The property is read and normalized once, then cached for the life of the class.
        if (tmpdir == null) {
            GetPropertyAction action = new GetPropertyAction("java.io.tmpdir");
            tmpdir = AccessController.doPrivileged(action);

            //Нужно поднять доступ до полей и метода в файле
            FileSystemWrapper fs = FileUtil.fs;
            tmpdir = fs.normalize(tmpdir);
        }
        return tmpdir;
    }

    private static boolean checkAndCreate(String filename, SecurityManager sm)
            throws IOException {
        if (sm != null) {
            try {
                // With a security manager installed, write permission is checked before the file
                // is touched; a denial becomes a SecurityException without the path.
                sm.checkWrite(filename);
            } catch (AccessControlException x) {
                throw new SecurityException("Unable to create temporary file");
            }
        }

        //Нужно поднять доступ до полей и метода в файле
        FileSystemWrapper fs = FileUtil.fs;
        // Returns false when the file already exists, which drives the retry loop in the caller.
        return fs.createFileExclusively(filename);
    }

    private static File createFile(String pathname, int prefixLength) throws ClassNotFoundException,
            NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        //Параметры для вызова
        Class[] intArgsClass = new Class[]{String.class, int.class};

        //Получаем сам класс
        Class<?> aClass = Class.forName("java.io.File");

        //Получаем конструктор
        Constructor constructor = null;
        // Declared constructors are scanned for exact parameter types (String, int); the first
        // match wins.
        for (Constructor candidate : aClass.getDeclaredConstructors()) {
            Class<?>[] parms = candidate.getParameterTypes();
            if (Arrays.equals(intArgsClass, parms)) {
                constructor = candidate;
                break;
            }
        }
        // If the JDK in use has no such constructor, creation fails here instead of later.
        if (constructor == null) {
            throw new IllegalStateException("Не нашли приватный конструктор (String, int) в java,io.File");
        }

        //Тут уже используем
        constructor.setAccessible(true);
        File obj = (File) constructor.newInstance(pathname, prefixLength);

        return obj;
    }

    public static void main(String[] args) {
        createTempFile("aaa", "bbb", new File("c:/temp"));
    }
}
