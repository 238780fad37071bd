/*
 * Saves and restores progress as one record in a record store named "s" plus mode, writing level,
 * four resource counters, shop states, seed slot data and unlock flags in a fixed order. load must
 * read fields in exactly the order save writes them. Any exception in either is caught and
 * dropped, so a failing load can leave some fields updated and others not; the store is closed in
 * both cases.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class Config {
    /**
     * Written and read as 11 ints.
     */
    static int[] shopStates = new int[11];
    static int extraSeedSlots;
    static boolean debugKeys = false;
    static boolean skipDelay = false;
    static boolean disablePrompt = false;
    static boolean tutorialEnabled = true;
    static boolean active = true;

    static void save(int mode, boolean a, boolean b) {
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(GameManager.level);
            out.writeLong(PlayerResources.sunCount);
            out.writeLong(PlayerResources.plantCount);
            out.writeLong(PlayerResources.zombieCount);
            out.writeLong(PlayerResources.towerCount);
            for (int i = 0; i < shopStates.length; i++) {
                out.writeInt(shopStates[i]);
            }
            out.writeInt(extraSeedSlots);
            out.writeInt(Catalog.filledSlots);
            // The length is stored so load can read a different count; see the loop in load.
            out.writeInt(Catalog.seedSlotTypes.length);
            for (int i = 0; i < Catalog.seedSlotTypes.length; i++) {
                out.writeInt(Catalog.seedSlotTypes[i]);
            }
            for (int i = 0; i < SaveData.gameUnlocked.length; i++) {
                out.writeBoolean(SaveData.gameUnlocked[i]);
            }
            out.flush();
            byte[] data = bytes.toByteArray();
            // true creates the store on first save.
            store = RecordStore.openRecordStore("s" + mode, true);
            // Record ids start at 1, so the first save adds record 1 and later saves overwrite it.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
        }
        close(store);
    }

    static void load(int mode, boolean b) {
        RecordStore store = null;
        try {
            // false means a store that does not exist throws, is caught, and nothing is loaded.
            store = RecordStore.openRecordStore("s" + mode, false);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                GameManager.level = in.readInt();
                PlayerResources.sunCount = in.readLong();
                PlayerResources.plantCount = in.readLong();
                PlayerResources.zombieCount = in.readLong();
                PlayerResources.towerCount = in.readLong();
                for (int i = 0; i < shopStates.length; i++) {
                    shopStates[i] = in.readInt();
                }
                extraSeedSlots = in.readInt();
                Catalog.filledSlots = in.readInt();
                int n = in.readInt();
                // Every saved entry is read even when the array is shorter, so the stream stays
                // aligned for the booleans after it; slots beyond n keep their values.
                for (int i = 0; i < n; i++) {
                    int type = in.readInt();
                    if (i < Catalog.seedSlotTypes.length) {
                        Catalog.seedSlotTypes[i] = type;
                    }
                }
                // Reads as many booleans as the current array holds, so this length must match the
                // one used when saving.
                for (int i = 0; i < SaveData.gameUnlocked.length; i++) {
                    SaveData.gameUnlocked[i] = in.readBoolean();
                }
            }
        } catch (Exception e) {
        }
        close(store);
    }

    static void close(RecordStore store) {
        // Accepts null, as left when opening the store failed.
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
