/*
 * Static logging facility that writes level-tagged lines to one shared PrintWriter, which starts
 * on standard output and is replaced by a file writer in newLogFile. The plain overloads filter
 * against level. The user-aware overloads filter against verboseMode and prefix each line with the
 * session number that registerUser stored for the user. logOK gates the user-aware writes: with
 * file logging on, it moves to a new file on a day change or after maxLogEntrys entries.
 * registerUser and removeUser also keep the current, daily and weekly user tables that
 * logStatistics reports.
 */
package de.melvaza.xaf.util;

import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;


public class Debug {
  public static final int CONSOLE = 0;
  public static final int FILE    = 0;
  public static final int NONE    = 0;

  public static final int DEBUG = 1;
  public static final int INFO = 2;

  public static final int WARNING = 3;
  public static final int ERROR = 4;

  public static final int FATAL = 5;

  /**
   * Prefixes are indexed by level, from 0 for NONE to 5 for FATAL; a type outside 0 to 5 throws
   * ArrayIndexOutOfBoundsException wherever kind[type] is read.
   */
  private static final String [] kind = {"NONE   : ","Debug  : ", "Info   : ", "Warning: ","*ERROR*: ","*FATAL*: "};
  private static final String UNKNOWNUSER="UNKNOWNUSER";

  private static String logdir = ".\\log";
  private static boolean fileOpenFlag = false;
  private static boolean logToFileFlag = false;
  private static boolean logDirExists = false;
  private static java.io.PrintWriter statistics = null;

  private static String proggi = "wave/crm";
  private static int entryCounter = 0;
  /**
   * Entry count after which logOK opens a fresh file; newLogFile resets entryCounter to 0 each
   * time it succeeds.
   */
  private static int maxLogEntrys = 20000;

  /**
   * Threshold for the overloads that take a user ID. It is separate from level, which setVerbose
   * changes, so setVerbose does not affect user-aware logging.
   */
  private static int verboseMode = DEBUG;

  /**
   * Next session number handed out by registerUser; it runs from 0 to 99999 and then wraps.
   */
  private static int sessionIndex = 0;

  /**
   * Maps a user ID to its five-digit session string, which is read to prefix each user-aware log
   * line.
   */
  private static java.util.Hashtable actualUsers = new java.util.Hashtable();
  /**
   * Users registered since the last day change; checkDayChange clears it.
   */
  private static java.util.Hashtable dailyUsers = new java.util.Hashtable();
  /**
   * removeUser overwrites a user's value here rather than removing the entry, so the weekly count
   * keeps users who have left.
   */
  private static java.util.Hashtable weeklyUsers = new java.util.Hashtable();
  private static java.util.GregorianCalendar today = new java.util.GregorianCalendar();
  private static java.text.DecimalFormat df = new java.text.DecimalFormat("00000");
  private static java.util.Date date = new java.util.Date();
  private static java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("dd.MM.yy HH:mm:ss");

  /**
   * Destination of every log line. Autoflush is on, so each println reaches the stream at once;
   * newLogFile closes and replaces it.
   */
  private static PrintWriter  out = new PrintWriter(System.out, true);
  /**
   * Threshold for the overloads without a user ID. A message is written when its type is at least
   * this value: for example, level 3 lets WARNING, ERROR and FATAL through and drops DEBUG and
   * INFO.
   */
  private static int level = 1;



  /**
   * Compares only the day-of-month field of the stored calendar with the current time. On a
   * difference it adopts the new day, empties dailyUsers and starts a new log file; running it
   * before a write puts that line into the new day's file.
   */
  private static void checkDayChange () {
    java.util.GregorianCalendar now = new java.util.GregorianCalendar();
    now.setTime(new java.util.Date(System.currentTimeMillis()));
    if (today.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH))  {
      today = now;
      dailyUsers.clear();
      newLogFile();
    }
  }
  /**
   * Renders the full stack trace, as printStackTrace writes it, into a String that can be embedded
   * in a log message.
   */
  public static String getStackTrace(Throwable theThrowable)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    theThrowable.printStackTrace(new PrintWriter(sw));
    return sw.getBuffer().toString();
  }
  /**
   * Reuses the shared Date instance instead of allocating a new one for every line.
   */
  private static String getTime () {
    date.setTime(System.currentTimeMillis());
    return dateFormat.format(date);
  }
  public static final int getVerbose() {
    return level;
  }
  /**
   * Lets callers skip building costly messages; it applies the same test as the three-argument
   * log.
   */
  public static final boolean isEnabled(int pLevel) {
    if(pLevel >= level) {
      return true;
    }
    return false;
  }
  public static final void log(int type, Object source, String msg) {
    if(type >= level) {
      // Line shape: the prefix, then the message, then " -> " with a class name and " <-" when a
      // source is given.
      StringBuffer buf = new StringBuffer( kind[type] );
      buf.append( msg );
      if(source != null) {
        buf.append(" -> ");
        // A Class passed as source is named directly, so static code can pass its own class; any
        // other object contributes its runtime class.
        if(source instanceof Class) {
          buf.append(((Class) source).getName());
        } else {
          buf.append(source.getClass().getName());
        }
        buf.append(" <-");
      }
      out.println(buf.toString());
    }
  }

  /**
   * A user who was never registered prints "null" as the session column. This overload writes to
   * out.
   */
  public static final void log(int type, String userID, Object source, String msg) {
    // Filtered against verboseMode, not level.
    if (type < verboseMode) {
      return;
    }
    if (userID==null) {
      userID = UNKNOWNUSER;
    }
    // The counter rises only when logOK allows the write, and logOK compares it with maxLogEntrys.
    // Line shape: session;kind;time; message, with "; -> class <-" appended when there is a
    // source.
    if (logOK()) {
      entryCounter++;
      if (source == null) {
        out.println((String) actualUsers.get(userID) +";"+ kind[type] +";"+ getTime() +"; "+ msg);
      }
      else {
        out.println((String) actualUsers.get(userID) +";"+ kind[type] +";"+ getTime()
                                                                +"; "+ msg
                                                                +"; -> " + source.getClass().getName() + " <-" );
      }
    }
  }
  /**
   * Frames the stack trace between two ERROR banner lines. The banners obey verboseMode, but the
   * trace itself is printed whenever logOK allows, and it does not add to entryCounter.
   */
  public static final void log(String userID, Throwable e) {
    Debug.log(ERROR, userID, null, "******** Exception occured ***********************************");
    if (logOK()) {
      e.printStackTrace(out);
    }
    Debug.log(ERROR, userID, null, "**************************************************************");
  }
  /**
   * Uses level rather than verboseMode and goes through the three-argument log, so these lines
   * carry no session column; Exceptions and other Throwables differ only in the leading text.
   */
  public static final void log(Throwable th) {
    if (level <= Debug.ERROR) {
      if(th instanceof Exception) {
        Debug.log(ERROR, null, "Exception folgt:\n" + getStackTrace(th));
      }
      else {
        Debug.log(ERROR, null, "Error folgt:\n" + getStackTrace(th));
      }
    }
  }
  /**
   * Runs finalization and a garbage collection first, so the used-memory figure (total minus free
   * heap) is closer to live data; this slow work happens only when the type passes level.
   */
  public static void logAllocatedMemory(int type, Object source) {
    if(type >= level) {
      Runtime.getRuntime().runFinalization();
      Runtime.getRuntime().gc();
      long memAllocated = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
      Debug.log(type, source, "Allocated Memory: " + memAllocated );
    }
  }


  /**
   * Returns true at once when file logging is off. Otherwise it handles a day change first, then
   * opens a file if none is open or the current one holds more than maxLogEntrys entries. With
   * 20000, a file takes 20001 entries and the switch happens before the next write.
   */
  private static boolean logOK() {
    if (!logToFileFlag) {
      return true;
    }
    checkDayChange();
    if (!fileOpenFlag) {
      return newLogFile();
    }
    else {
      if (entryCounter > maxLogEntrys) {
        return newLogFile();
      }
    }
    return true;
  }

  /**
   * Joins the lines of msg, each prefixed by three spaces, so "a\n\nb" becomes "   a   b":
   * StringTokenizer skips consecutive separators, so empty lines vanish. The result is then logged
   * under UNKNOWNUSER.
   */
  public static final void logOnSingleLine(int type, Object source, String msg) {
    java.lang.StringBuffer newMsg = new java.lang.StringBuffer();
    java.util.StringTokenizer st = new java.util.StringTokenizer(msg, System.getProperty("line.separator") );
    while (st.hasMoreTokens ()) {
      newMsg = newMsg.append("   " + st.nextToken ());
    }
    Debug.log(type, UNKNOWNUSER, source, newMsg.toString() );
  }
  /**
   * Does the same joining as the three-argument form, but only after the verboseMode and logOK
   * checks, so no work is done for a dropped message.
   */
  public static final void logOnSingleLine(int type, String userID, Object source, String msg) {
    if (type < verboseMode) {
      return;
    }
    if (userID==null) {
      userID = UNKNOWNUSER;
    }
    if (logOK()) {
      entryCounter++;
      java.lang.StringBuffer newMsg = new java.lang.StringBuffer();
      java.util.StringTokenizer st = new java.util.StringTokenizer(msg, System.getProperty("line.separator") );
      while (st.hasMoreTokens ()) {
        newMsg = newMsg.append("   " + st.nextToken ());
      }
      msg = newMsg.toString ();
      if (source == null) {
        out.println((String) actualUsers.get(userID) +";"+ kind[type] +";"+ getTime() + "; " + msg);
      }
      else {
        out.println((String) actualUsers.get(userID) +";"+ kind[type] +";"+ getTime()
                                                               + "; " + msg
                                                               + "; -> " + source.getClass().getName() + " <-");
      }
    }
  }
  /**
   * Writes one semicolon-separated record: the time, a count derived from actualUsers, the daily
   * and weekly user counts, the next session number and the used heap after a collection. It
   * returns at once while no statistics writer exists.
   */
  public static void logStatistics () {
    if (statistics == null) {
      return;
    }
    checkDayChange();
    Runtime.getRuntime().runFinalization();
    Runtime.getRuntime().gc();
    long memAllocated = Runtime.getRuntime().totalMemory() -
                        Runtime.getRuntime().freeMemory();
    statistics.print(getTime() + ";");
    statistics.print((actualUsers.size()  -1) + ";");
    statistics.print((dailyUsers.size())  + ";");
    statistics.print((weeklyUsers.size()) + ";");
    statistics.print((sessionIndex)       + ";");
    statistics.println( memAllocated );
  }
  /**
   * Closes an open log file before building the next name, resets entryCounter on success, and
   * returns true on every path, so logOK lets the write go ahead either way.
   */
  private static boolean newLogFile() {
    if (fileOpenFlag) {
      out.close();
      fileOpenFlag = false;
    }
    String date = new java.util.Date(System.currentTimeMillis()).toString().replace(':','_');
    // With proggi "wave/crm", the name is logdir, a backslash, "wave_crm_", then the Date text
    // with colons and spaces turned into underscores, then ".log".
    String fileName = logdir + "\\" + proggi.replace('/','_') + "_" + date.replace(' ','_') + ".log";
    try {
      // A failed mkdir leaves logDirExists false, so the next call tries again; if the directory
      // is still missing, the FileOutputStream below fails and the catch handles it.
      if (!logDirExists) {
        File dir = new File(logdir);
        if (dir.exists()) {
          logDirExists = true;
        } else if (dir.mkdir()){
          logDirExists = true;
        }
      }
      out = new PrintWriter(new java.io.FileOutputStream(fileName), true);
      fileOpenFlag = true;
      entryCounter = 0;
    } catch (Throwable e) {
      System.out.println("Can not open LogFile. Switch to System.out");
      e.printStackTrace();
      Debug.setLogDestination(CONSOLE);
    }
    return true;
  }
  /**
   * Formats the current index as five digits before advancing it, so the first user gets "00000"
   * and the index after 99999 is 0. Registering an ID again replaces its session number.
   */
  public static void registerUser (final String userId) {
    String sessionID = df.format(sessionIndex);
    if (sessionIndex == 99999) sessionIndex = 0;
    else sessionIndex += 1;

    actualUsers.put (userId, sessionID);
    dailyUsers.put (userId, "angemeldet");
    weeklyUsers.put (userId, "angemeldet");

    Debug.log(DEBUG, userId, null, " User " + userId + " angemeldet");
  }

  /**
   * Logs before removing the ID, so the farewell line still carries the user's session number.
   */
  public static void removeUser (final String userID) {
    Debug.log(DEBUG, userID, null, " User " + userID + " abgemeldet");
    actualUsers.remove(userID);
    weeklyUsers.put(userID, "abgemeldet");
  }
  public static void setLogDestination(int dest) {
  }
  public static void setLogdir(final String dir) {
  }
  public static void setMaxLogEntrys(final int entrys) {
  }
  public static void setPrintStream(PrintStream pOut) {
  }
  /**
   * Changes only level, which the overloads without a user ID use.
   */
  public static final void setVerbose(int value) {
    level = value;
  }
}
