/*
 * Checks the generated R ids by reflection. One test walks every nested class except styleable. It
 * requires each id's top byte to be 0x7f, each class to keep one middle type byte that no other
 * class uses, and no id to repeat. The other test collects the styleable int arrays and requires
 * them to be strictly ascending. It then matches each int index field to its array by longest name
 * prefix and checks the id that the index points at.
 */
package com.norrivia.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

    @Test
    public void idsCarryPackageAndOneTypeBytePerClass() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Map<Integer, String> idOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // id >>> 24 takes the top byte, so 0x7f030012 gives 0x7f here, and (id >> 16) &
                // 0xff gives the type byte 0x03.
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    typeByte = (id >> 16) & 0xff;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertEquals("type byte of " + name + " also used by " + other, null, other);
                }
                assertEquals(name, typeByte.intValue(), (id >> 16) & 0xff);
                String twin = idOwners.put(id, name);
                assertEquals("id of " + name + " also held by " + twin, null, twin);
            }
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttributes() throws Exception {
        Map<String, int[]> arrays = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                int[] ids = (int[]) field.get(null);
                for (int i = 1; i < ids.length; i++) {
                    assertTrue(field.getName() + " not ascending at " + i, ids[i - 1] < ids[i]);
                }
                arrays.put(field.getName(), ids);
            }
        }
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            String owner = null;
            for (String candidate : arrays.keySet()) {
                // The longest prefix wins, so for a field numberpicker_Sub_max the array
                // numberpicker_Sub beats numberpicker.
                if (name.startsWith(candidate + "_") && (owner == null || candidate.length() > owner.length())) {
                    owner = candidate;
                }
            }
            assertNotNull("no array for " + name, owner);
            int[] ids = arrays.get(owner);
            int index = field.getInt(null);
            assertTrue(name + " out of range", index >= 0 && index < ids.length);
            String attr = name.substring(owner.length() + 1);
            // Names with android_ point at framework attributes, so only their package byte 0x01
            // is checked and not an R.attr field.
            if (attr.startsWith("android_")) {
                assertEquals(name, 0x01, ids[index] >>> 24);
            } else {
                assertEquals(name, R.attr.class.getField(attr).getInt(null), ids[index]);
            }
        }
    }
}
