package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ImmutableListTest {

    @Test
    public void copyOfActsAsAReadOnlyList() {
        ImmutableList<String> list = ImmutableList.copyOf(new String[] {"a", "b", "c", "b"});

        assertEquals(Arrays.asList("a", "b", "c", "b"), list);
        assertEquals(Arrays.asList("b", "c").hashCode(), list.subList(1, 3).hashCode());
        assertEquals(3, list.lastIndexOf("b"));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void refusesChanges() {
        ImmutableList.copyOf(new String[] {"a", "b"}).set(0, "z");
    }
}
