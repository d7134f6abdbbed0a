/*
 * Collects every int constant from the nested classes of the app's generated R and fails, naming
 * the field, if any public field of a_2.a_3 holds one of those values.
 */
package com.midevex.collagemaker;

import static org.junit.Assert.assertFalse;

import com.google.android.gms.ads.a.a_2;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class ResourceIdsTest {

    @Test
    public void theAdsLibrarysFixedIdsClashWithNoGeneratedId() throws Exception {
        Set<Integer> generated = new HashSet<>();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                if (field.getType() == int.class) {
                    // The fields are static, so getInt takes null; int[] styleable arrays are
                    // skipped by the type check above.
                    generated.add(field.getInt(null));
                }
            }
        }
        for (Field field : a_2.a_3.class.getFields()) {
            assertFalse(field.getName(), generated.contains(field.getInt(null)));
        }
    }
}
