/*
 * Records, per name, which bit flags have already been seen, and approves a call only the first
 * time its bit appears for that name.
 */
package unnamed;

import androidx.lifecycle.MethodCallsLogger;

import java.util.HashMap;
import java.util.Map;

public class FlagTracker extends MethodCallsLogger {

  public Map<String, Integer> flags = new HashMap<>();

  public boolean setFlag(String flagName, int flag) {
    Integer flagsToSet = flags.get(flagName);
    int value = 0;
    if (flagsToSet != null) {
      value = flagsToSet;
    }
    // For example, with 0b01 stored and flag 0b10 there is no overlap, so 0b11 is stored and true
    // is returned. A repeat call with 0b10 then returns false.
    boolean updated = (value & flag) != 0;
    flags.put(flagName, value | flag);
    return !updated;
  }

  @Override
  public boolean approveCall(String name, int type) {
    return setFlag(name, type);
  }

}
