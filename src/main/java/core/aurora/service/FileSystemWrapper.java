/*
 * Calls the platform file system object that java.io.File uses internally, which it does not
 * expose. Each method looks up java.io.DefaultFileSystem.getFileSystem and then the target method
 * by reflection, on every call, with no caching. Every reflection failure is printed and rethrown
 * as IllegalStateException, so callers see only unchecked exceptions. It works only on JDKs that
 * have these internal classes and allow reflective access to them.
 */
package core.aurora.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FileSystemWrapper {
  private static Object getFileSystem() throws ClassNotFoundException, NoSuchMethodException,
          IllegalAccessException, InvocationTargetException {
    Class fsClass = Class.forName("java.io.DefaultFileSystem");
    Method getFileSystemMethod = fsClass.getMethod("getFileSystem");
    // DefaultFileSystem is not a public class, so invoke would throw IllegalAccessException
    // without this.
    getFileSystemMethod.setAccessible(true);
    // The method is static, so the receiver is null.
    return getFileSystemMethod.invoke(null);
  }

  public static String normalize(String path) {
    try {
      Object fileSystem = getFileSystem();
      // The method is looked up on the runtime class of the platform file system. For example, on
      // Unix-like systems this turns "a//b/" into "a/b".
      Method method = fileSystem.getClass().getMethod("normalize", String.class);
      method.setAccessible(true);
      return (String) method.invoke(fileSystem, path);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns the length of the path's root prefix, for example 1 for "/tmp" and 0 for "tmp" on
   * Unix-like systems. The path should already be normalized, as File does before calling it.
   */
  public static int prefixLength(String path) {
    try {
      Object fileSystem = getFileSystem();
      Method methodPrefixLength = fileSystem.getClass().getMethod("prefixLength", String.class);
      methodPrefixLength.setAccessible(true);
      // The boxed Integer result is unboxed to int.
      return (Integer) methodPrefixLength.invoke(fileSystem, path);

    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns true if the file was created and false if it already existed. An IOException from the
   * platform call arrives as InvocationTargetException and is rethrown as IllegalStateException.
   */
  public static boolean createFileExclusively(String pathname) {
    try {
      Object fileSystem = getFileSystem();
      try {
        // The two-argument form is tried first, with true as the flag. If it is missing, the
        // single-argument form is used.
        Method methodCreate = fileSystem.getClass().getMethod("createFileExclusively", String.class, boolean.class);
        methodCreate.setAccessible(true);
        return (Boolean) methodCreate.invoke(fileSystem, pathname, true);
      } catch (NoSuchMethodException ignored) {
      }
      // If this form is also missing, the NoSuchMethodException reaches the outer catch.
      Method methodCreate = fileSystem.getClass().getMethod("createFileExclusively", String.class);
      methodCreate.setAccessible(true);
      return (Boolean) methodCreate.invoke(fileSystem, pathname);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    }
  }


}
