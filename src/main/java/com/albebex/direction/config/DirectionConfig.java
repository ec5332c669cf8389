/*
 * Keeps the HUD mod's settings in one static ConfigData instance and mirrors it to a
 * pretty-printed JSON file in the Fabric config directory. load reads that file with Gson. It
 * fills in defaults where the object, the death list or a placement comes back null, and it writes
 * a default file when none exists. Each setter, add and successful delete changes the shared data
 * and then calls save, so the file is rewritten on every change. The list getters return the live
 * lists, so changes made through them are written only by the next save.
 */
package com.albebex.direction.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.albebex.direction.DirectionHUD;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuration system for Direction HUD mod.
 */
public class DirectionConfig {
    
    private static final String CONFIG_FILE = "direction-hud.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * addDeathCoord removes one entry from the head once the size reaches this, so a list holding
     * 10 still holds 10 after an add.
     */
    private static final int MAX_DEATH_COORDS = 10;
    
    public enum HudPlacement {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_CENTER, BOTTOM_CENTER
    }
    
    /**
     * Gson builds this with its no-argument constructor, so keys absent from the file keep these
     * field defaults.
     */
    public static class ConfigData {
        public boolean directionEnabled = true;
        public boolean daysEnabled = false;
        public boolean timeEnabled = true;
        public boolean coordsEnabled = true;
        public boolean biomeEnabled = true;
        
        public List<SavedCoord> savedCoords = new ArrayList<>();
        /**
         * A LinkedList so addDeathCoord can drop the oldest entry with removeFirst; the oldest
         * entry sits at the head and the newest at the tail.
         */
        public LinkedList<SavedCoord> deathCoords = new LinkedList<>();
        
        public HudPlacement directionPlacement = HudPlacement.TOP_LEFT;
        public HudPlacement daysPlacement = HudPlacement.TOP_LEFT;
        public HudPlacement timePlacement = HudPlacement.TOP_RIGHT;
        public HudPlacement coordsPlacement = HudPlacement.TOP_CENTER;
        public HudPlacement biomePlacement = HudPlacement.TOP_CENTER;
    }
    
    /**
     * One named block position plus a dimension string, used by both lists; name is the key
     * deleteSavedCoord matches on.
     */
    public static class SavedCoord {
        public String name;
        public int x;
        public int y;
        public int z;
        public String dimension;
        
        public SavedCoord(String name, int x, int y, int z, String dimension) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.z = z;
            this.dimension = dimension;
        }
    }
    
    /**
     * Starts as defaults so getters work before load runs; load replaces the whole instance.
     */
    private static ConfigData data = new ConfigData();
    /**
     * Resolved lazily by whichever of load or save runs first.
     */
    private static File configFile;
    
    public static void load() {
        if (configFile == null) {
            configFile = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE).toFile();
        }
        
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                data = GSON.fromJson(reader, ConfigData.class);
                // Gson returns null for an empty file, which would otherwise leave every getter
                // failing on a null data.
                if (data == null) {
                    data = new ConfigData();
                }
                // Ensure deathCoords is initialized
                if (data.deathCoords == null) {
                    data.deathCoords = new LinkedList<>();
                }
                // Ensure placements are set
                if (data.directionPlacement == null) data.directionPlacement = HudPlacement.TOP_LEFT;
                if (data.daysPlacement == null) data.daysPlacement = HudPlacement.TOP_LEFT;
                if (data.timePlacement == null) data.timePlacement = HudPlacement.TOP_RIGHT;
                if (data.coordsPlacement == null) data.coordsPlacement = HudPlacement.TOP_CENTER;
                if (data.biomePlacement == null) data.biomePlacement = HudPlacement.TOP_CENTER;
            } catch (IOException | JsonParseException e) {
                DirectionHUD.LOGGER.error("Failed to load Direction HUD config", e);
            }
        } else {
            // No file yet: write the current defaults so one exists to edit.
            save();
        }
    }
    
    public static void save() {
        if (configFile == null) {
            configFile = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE).toFile();
        }
        
        try {
            if (!configFile.exists()) {
                // Creates the config directory if it is missing, so the file can be created inside
                // it.
                configFile.getParentFile().mkdirs();
                configFile.createNewFile();
            }
            
            // FileWriter truncates the file, so every save writes the complete data and not a
            // diff.
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            DirectionHUD.LOGGER.error("Failed to save Direction HUD config", e);
        }
    }
    
    // Toggle getters/setters
    public static boolean isDirectionEnabled() { return data.directionEnabled; }
    public static void setDirectionEnabled(boolean enabled) { data.directionEnabled = enabled; save(); }
    
    public static boolean isDaysEnabled() { return data.daysEnabled; }
    public static void setDaysEnabled(boolean enabled) { data.daysEnabled = enabled; save(); }
    
    public static boolean isTimeEnabled() { return data.timeEnabled; }
    public static void setTimeEnabled(boolean enabled) { data.timeEnabled = enabled; save(); }
    
    public static boolean isCoordsEnabled() { return data.coordsEnabled; }
    public static void setCoordsEnabled(boolean enabled) { data.coordsEnabled = enabled; save(); }
    
    public static boolean isBiomeEnabled() { return data.biomeEnabled; }
    public static void setBiomeEnabled(boolean enabled) { data.biomeEnabled = enabled; save(); }
    
    // Saved coordinates
    public static List<SavedCoord> getSavedCoords() { return data.savedCoords; }
    public static void addSavedCoord(SavedCoord coord) { 
        data.savedCoords.add(coord);
        save();
    }
    public static boolean deleteSavedCoord(String name) {
        // removeIf drops every entry with that name, not just the first; the file is written only
        // when at least one was removed.
        boolean removed = data.savedCoords.removeIf(coord -> coord.name.equals(name));
        if (removed) {
            save();
        }
        return removed;
    }
    
    // Death coordinates (last 10)
    public static List<SavedCoord> getDeathCoords() { return data.deathCoords; }
    public static void addDeathCoord(SavedCoord coord) {
        // Remove oldest if we have max entries
        if (data.deathCoords.size() >= MAX_DEATH_COORDS) {
            data.deathCoords.removeFirst();
        }
        data.deathCoords.add(coord);
        save();
    }
    
    // HUD placements
    public static HudPlacement getDirectionPlacement() { return data.directionPlacement; }
    public static void setDirectionPlacement(HudPlacement placement) { data.directionPlacement = placement; save(); }
    
    public static HudPlacement getDaysPlacement() { return data.daysPlacement; }
    public static void setDaysPlacement(HudPlacement placement) { data.daysPlacement = placement; save(); }
    
    public static HudPlacement getTimePlacement() { return data.timePlacement; }
    public static void setTimePlacement(HudPlacement placement) { data.timePlacement = placement; save(); }
    
    public static HudPlacement getCoordsPlacement() { return data.coordsPlacement; }
    public static void setCoordsPlacement(HudPlacement placement) { data.coordsPlacement = placement; save(); }
    
    public static HudPlacement getBiomePlacement() { return data.biomePlacement; }
    public static void setBiomePlacement(HudPlacement placement) { data.biomePlacement = placement; save(); }
}
