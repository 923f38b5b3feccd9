package com.braberel.manager.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelBean_Table;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.check.bean.CheckRectifyBean;
import com.braberel.manager.ui.check.bean.CheckRectifyBean_Table;
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean;
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean_Table;
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean;
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Offline data: a DBFlow table, the pending-upload store, and a migration of an older database; a rectify task's
 * problems saved and deleted with it, the supervise tables' declared names, and a sync's time kept for its community.
 */
@RunWith(AppRunner.class)
public class LocalStorageTest {

    @Test
    public void meterPanelIsSavedAndFoundAgain() {
        PanelBean panel = new PanelBean();
        panel.setMeterID("m-1");
        panel.setName("Water meter 1");
        panel.setRlHouseType("room");
        panel.setBackhaul("1.5E-2");
        FlowManager.getModelAdapter(PanelBean.class).save(panel);

        PanelBean found = SQLite.select().from(PanelBean.class).where(PanelBean_Table.meterID.eq("m-1")).querySingle();
        assertEquals("Water meter 1", found.getName());
        assertEquals("room", found.getRlHouseType());
        assertEquals("0.015", found.getBackhaul());
    }

    @Test
    public void pendingUploadIsKeptUntilDeleted() throws Exception {
        PanelFedBackBean pending = new PanelFedBackBean();
        pending.setPanelFedBackJson("{\"meterID\":\"m-1\",\"curReadout\":\"12\"}");
        LMmanagerApplication.dbUtils.save(pending);

        List<PanelFedBackBean> all = LMmanagerApplication.dbUtils.findAll(PanelFedBackBean.class);
        assertEquals(1, all.size());
        assertEquals("{\"meterID\":\"m-1\",\"curReadout\":\"12\"}", all.get(0).getPanelFedBackJson());

        LMmanagerApplication.dbUtils.delete(all.get(0));
        assertTrue(LMmanagerApplication.dbUtils.findAll(PanelFedBackBean.class).isEmpty());
    }

    @Test
    public void databaseOfVersion33GetsTheColumnsOfVersion34() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase(AppDatabase.NAME + ".db", Context.MODE_PRIVATE, null);
        // The version-33 table: today's columns less the three that migration 34 adds.
        String table = FlowManager.getModelAdapter(PanelBean.class).getCreationQuery();
        for (String added : new String[] {"rlHouseType", "rlHouseCode", "rlHouseName"}) {
            table = table.replace("`" + added + "` TEXT, ", "").replace(", `" + added + "` TEXT", "");
        }
        old.execSQL(table);
        old.execSQL("INSERT INTO `MeterReading`(`name`, `meterID`, `backhaul`) VALUES ('kept', 'm-2', '0')");
        old.setVersion(33);
        old.close();

        PanelBean kept = SQLite.select().from(PanelBean.class).where(PanelBean_Table.meterID.eq("m-2")).querySingle();
        assertEquals("kept", kept.getName());
        kept.setRlHouseCode("B-101");
        FlowManager.getModelAdapter(PanelBean.class).save(kept);
        PanelBean again = SQLite.select().from(PanelBean.class).where(PanelBean_Table.meterID.eq("m-2")).querySingle();
        assertEquals("B-101", again.getRlHouseCode());
    }

    @Test
    public void rectifyTaskSavesAndDeletesItsProblems() {
        CheckRectifyProblemBean problem = new CheckRectifyProblemBean();
        problem.setResultId("pr-9");
        problem.setTaskId("ct-9");
        problem.setDescription("楼道堆放杂物");
        CheckRectifyBean task = new CheckRectifyBean();
        task.setTaskId("ct-9");
        task.setProblemList(new ArrayList<>(java.util.Collections.singletonList(problem)));
        task.save();
        assertEquals(1, SQLite.select().from(CheckRectifyProblemBean.class).where(CheckRectifyProblemBean_Table.taskId.eq("ct-9")).queryList().size());

        SQLite.select().from(CheckRectifyBean.class).where(CheckRectifyBean_Table.taskId.eq("ct-9")).querySingle().delete();
        assertTrue(SQLite.select().from(CheckRectifyProblemBean.class).where(CheckRectifyProblemBean_Table.taskId.eq("ct-9")).queryList().isEmpty());
    }

    @Test
    public void superviseBeansDeclareTheTablesTheirAdaptersWrite() {
        for (Class<?> bean : new Class<?>[]{LocalStandardOpinionBean.class, SuperviseCommunityBean.class}) {
            String written = FlowManager.getModelAdapter(bean).getTableName().replace("`", "");
            assertEquals(written, bean.getAnnotation(Table.class).name());
        }
    }

    @Test
    public void lastModifiedTimeIsKeptForTheCommunityThatWasSynced() throws Exception {
        LMManagerSharePref.putDefCommunityId("c1");
        CountDownLatch busy = new CountDownLatch(1);
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(db -> {
            try {
                busy.await(10, TimeUnit.SECONDS); // the transaction queue is still busy when the sync ends
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }).execute();
        OfflineDataExtraInfoManager.INSTANCE.saveLastModifiedTime(OfflineDataType.METER, "2026-12-01 08:00:00");
        LMManagerSharePref.putDefCommunityId("c2"); // the user switches community at once
        busy.countDown();
        CountDownLatch done = new CountDownLatch(1);
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(db -> done.countDown()).execute();
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertEquals("", OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.METER));
        LMManagerSharePref.putDefCommunityId("c1");
        assertEquals("2026-12-01 08:00:00", OfflineDataExtraInfoManager.INSTANCE.getLastModifiedTimeFor(OfflineDataType.METER));
    }
}
