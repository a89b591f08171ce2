/*
 * Checks the generated R class by reflection. One test walks each nested resource class except
 * styleable, requiring every id to fall in its type's 16-bit block and no two fields to share an
 * id. The other pairs each styleable index constant with its longest-prefix array, checks that the
 * slot holds the named attr's id, and then requires every slot of every array to have a constant.
 */
package com.leaf.photo.callerID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /** The top 16 bits of each resource type's ids, as the app's build gave them out. */
    private static final Map<String, Integer> BLOCKS = Map.ofEntries(
            Map.entry("attr", 0x7f01), Map.entry("drawable", 0x7f02), Map.entry("layout", 0x7f03),
            Map.entry("raw", 0x7f04), Map.entry("string", 0x7f05), Map.entry("style", 0x7f06),
            Map.entry("color", 0x7f07), Map.entry("id", 0x7f08), Map.entry("integer", 0x7f09),
            Map.entry("dimen", 0x7f0a), Map.entry("menu", 0x7f0b));

    @Test
    public void everyIdIsUniqueAndInItsTypesBlock() throws Exception {
        Map<Integer, String> seen = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable holds arrays and slot indexes rather than resource ids, so it has no
            // block.
            if (type == R.styleable.class) continue;
            Integer block = BLOCKS.get(type.getSimpleName());
            assertNotNull("no block for R." + type.getSimpleName(), block);
            for (Field f : type.getFields()) {
                String name = "R." + type.getSimpleName() + "." + f.getName();
                int id = f.getInt(null);
                // The unsigned shift keeps only the top 16 bits; for example, 0x7f030002 >>> 16
                // gives 0x7f03, the layout block.
                assertEquals(name + " outside its type's block", (int) block, id >>> 16);
                // put returns the name already stored for this id, so a non-null result means two
                // fields share one id.
                assertNull(name + " reuses an id", seen.put(id, name));
            }
        }
    }

    @Test
    public void styleableIndexReadsItsAttr() throws Exception {
        Map<String, Set<Integer>> indexed = new HashMap<>();
        for (Field f : R.styleable.class.getFields()) {
            if (f.getType() != int.class) continue;
            // X_a belongs to the longest array name X that prefixes it; a is the attr's name
            Field array = null;
            for (Field a : R.styleable.class.getFields()) {
                // Taking the longest match files A_B_c under array A_B rather than A when both
                // arrays exist.
                if (a.getType() == int[].class && f.getName().startsWith(a.getName() + "_")
                        && (array == null || a.getName().length() > array.getName().length())) array = a;
            }
            assertNotNull("no array for R.styleable." + f.getName(), array);
            // For MapAttrs_cameraZoom this strips "MapAttrs_" to leave cameraZoom; getField throws
            // if R.attr lacks it, failing the test.
            String attr = f.getName().substring(array.getName().length() + 1);
            int index = f.getInt(null);
            assertEquals("R.styleable." + f.getName(),
                    R.attr.class.getField(attr).getInt(null), ((int[]) array.get(null))[index]);
            // The set drops repeated indexes, so the size check below counts distinct slots.
            indexed.computeIfAbsent(array.getName(), k -> new HashSet<>()).add(index);
        }
        // obtainStyledAttributes reads every slot of the array, so each slot has its index constant
        for (Field a : R.styleable.class.getFields()) {
            if (a.getType() == int[].class) {
                // An array with no index constants counts as zero slots.
                assertEquals("indexed slots of R.styleable." + a.getName(), ((int[]) a.get(null)).length,
                        indexed.getOrDefault(a.getName(), Set.of()).size());
            }
        }
    }
}
