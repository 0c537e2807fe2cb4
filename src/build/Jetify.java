// Build helper, not part of the app: rewrites the android.support references of the AAR files named on
// the command line to their androidx names, in place, with the served jetifier library (which has no
// main class of its own). pom.xml runs it with `java Jetify.java <aar>...` before the AARs are unzipped.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        Set<FileMapping> mappings = new HashSet<>();
        for (String aar : args) {
            mappings.add(new FileMapping(new File(aar), new File(aar + ".jetified")));
        }
        processor.transform2(mappings, true, false);
        for (String aar : args) {
            Files.move(new File(aar + ".jetified").toPath(), new File(aar).toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetified " + aar);
        }
    }
}
