// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    private Server server;
    private String name;
    private Logger logger;

    // Called by the PluginManager before onEnable
    public final void init(Server server, String name) {
        this.server = server;
        this.name = name;
        this.logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                // Prints only the raw message to standard output, unlike Paper's plugin logger,
                // which formats it.
                System.out.println("[" + name + "] " + record.getMessage());
            }
        };
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return logger;
    }

    // Null for a command that plugin.yml does not declare
    public Command getCommand(String name) {
        return server.getCommands().get(name);
    }
}
