/*
 * Runs the whole walk, then checks two captures by their numbered names. Any change to the number
 * or order of screens before them changes which files these checks read.
 */
package com.example.zzproduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startLeavesEachScreenUnderTarget() throws Exception {
        new AppStart().start();
        File dir = new File("target/screens");
        // The login screen only has to leave a non-empty PNG.
        assertTrue(new File(dir, "04-ActivityLogin.png").length() > 0);
        assertTrue(new String(Files.readAllBytes(new File(dir, "08-MainActivity-我的.txt").toPath()), "UTF-8").contains("扎扎便利店"));
    }
}
