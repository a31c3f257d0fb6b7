package com.obnevio.hubessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

// Each job of jobs.txt starts the plug-in with alice in world and bob in the nether; a "> " line is typed and
// what it prints follows; "edit a => b" changes config.yml and reloads it.
class JobsTest {
    @TempDir
    Path plugins;

    @TestFactory
    Stream<DynamicTest> jobs() throws Exception {
        String jobs = new String(getClass().getResourceAsStream("/jobs.txt").readAllBytes());
        // Splits only before a newline that is followed by "#", so "#a\n> x\n#b" gives two jobs;
        // each job's first line names its test.
        return Stream.of(jobs.split("\n(?=#)")).map(job -> DynamicTest.dynamicTest(job.lines().findFirst().get(), () -> play(job)));
    }

    private void play(String job) throws Exception {
        Path folder = Files.createTempDirectory(plugins, "job"), config = folder.resolve("HubEssentials/config.yml");
        StandInServer server = null;
        StringBuilder transcript = new StringBuilder();
        for (String line : job.split("\n")) {
            // A new server reuses the folder, so saved config survives a restart; its join and
            // tick output stays out of the transcript.
            if (line.startsWith("#") || line.equals("restart")) {
                server = new StandInServer(getClass().getClassLoader(), folder);
                server.play("join alice", "join bob nether", "tick 2");
            } else if (line.startsWith("edit ")) {
                String[] change = line.substring(5).split(" => ");
                Files.writeString(config, Files.readString(config).replace(change[0], change[1]));
                server.play("console /he reload");
            } else if (!line.startsWith("> ")) {
                continue;
            }
            transcript.append(line).append('\n').append(line.startsWith("> ") ? server.play(line.substring(2)) : "");
        }
        assertEquals(job.strip(), transcript.toString().strip());
    }
}
