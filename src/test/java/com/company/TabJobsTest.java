/*
 * Calls Main's tab processors directly on workbooks built in memory and never saved, then reads
 * back the JSON file each one writes in a temporary folder. Each test builds the tabs a processor
 * reads, passes output paths from file, and checks the written objects through first or
 * contextAttribute. ProcessContextTab and ProcessContextModelTab also take
 * DMDModels.Metainfo.DataLoadTool. The context model call also takes the attribute map that
 * Main.InitializeAttributeMap builds from the same workbook.
 */
package com.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.json.JsonArray;
import javax.json.JsonObject;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The public calls of Main that a caller makes with a workbook and file names. */
public class TabJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String name) {
        return new File(folder.getRoot(), name);
    }

    private static JsonObject first(File file, String collection) throws IOException {
        // Fails with an exception rather than returning null when the named array is absent or
        // empty.
        return TestWorkbooks.readJson(file).getJsonArray(collection).getJsonObject(0);
    }

    @Test
    public void rolesTabWritesRoles() throws IOException {
        Workbook workbook = new TestWorkbooks()
                .sheet("ROLES", "INTERNAL NAME;ACTION;NAME;DESCRIPTION", "admin;add;admin;Administrators").workbook;
        Main.ProcessRolesTab(workbook, file("roles.json").getPath());

        JsonObject role = first(file("roles.json"), "entityModels");
        // The role id is admin plus _role, and DESCRIPTION lands in properties.
        assertEquals("admin_role", role.getString("id"));
        assertEquals("Administrators", role.getJsonObject("properties").getString("description"));

        // A ROLES tab with only its header still writes a file, holding an empty entityModels
        // array.
        Main.ProcessRolesTab(new TestWorkbooks().sheet("ROLES", "INTERNAL NAME;ACTION;NAME;DESCRIPTION").workbook, file("none.json").getPath());
        assertTrue(TestWorkbooks.readJson(file("none.json")).getJsonArray("entityModels").isEmpty());
    }

    @Test
    public void usersTabWritesUsersKeyedByLoginName() throws IOException {
        Workbook workbook = new TestWorkbooks()
                .sheet("USERS", "LOGIN NAME;FIRSTNAME;LASTNAME;ROLES", "jdoe;John;Doe;admin").workbook;
        Main.ProcessUserTab(workbook, file("users.json").getPath());

        JsonObject user = first(file("users.json"), "entityModels");
        // Users are keyed by LOGIN NAME: jdoe gives id jdoe_user, and name and login both hold
        // jdoe.
        assertEquals("jdoe_user", user.getString("id"));
        assertEquals("jdoe", user.getString("name"));
        assertEquals("jdoe", user.getJsonObject("properties").getString("login"));
        assertEquals("Doe", user.getJsonObject("properties").getString("lastName"));
        // The ROLES cell admin becomes a one-element array.
        JsonArray roles = user.getJsonObject("properties").getJsonArray("roles");
        assertEquals(1, roles.size());
        assertEquals("admin", roles.getString(0));
    }

    @Test
    public void contextsTabWritesContexts() throws IOException {
        Workbook workbook = new TestWorkbooks()
                .sheet("CONTEXTS", "INTERNAL NAME;ACTION;NAME;TYPE;DISPLAY NAME", "web;add;Web;Channel;Web Shop").workbook;
        HashMap<String, String> globalVars = new HashMap<>();
        globalVars.put("domain", "retail");
        // The domain comes from the globalVars map, not from the workbook.
        Main.ProcessContextTab(workbook, file("contexts.json").getPath(), DMDModels.Metainfo.DataLoadTool, globalVars);

        JsonObject context = first(file("contexts.json"), "entities");
        // The id is the lowercased NAME plus the lowercased TYPE: Web and Channel give
        // web_channel.
        assertEquals("web_channel", context.getString("id"));
        assertEquals("retail", context.getString("domain"));
        assertEquals("Web Shop", context.getJsonObject("data").getJsonObject("attributes").getJsonObject("externalName")
                .getJsonArray("values").getJsonObject(0).getString("value"));
    }

    @Test
    public void contextModelTabWritesEachContextWithItsAttributes() throws IOException {
        Workbook workbook = new TestWorkbooks()
                .sheet("ATTRIBUTES", "ACTION;NAME;DATA TYPE;DISPLAY NAME", "add;Color;String;Colour")
                .sheet("CONTEXT MODEL", "INTERNAL NAME;ACTION;CONTEXT NAME;CONTEXT TYPE;MAPPED ATTRIBUTE;IS MANDATORY?;DEFAULT VALUE",
                        "a;add;Web;Channel;Color;Yes;red", "b;add;Print;Channel;Color;;").workbook;
        // The attribute map built from the ATTRIBUTES tab supplies the display name Colour for the
        // mapped attribute Color.
        Main.ProcessContextModelTab(workbook, file("manage.json").getPath(), file("validation.json").getPath(),
                file("display.json").getPath(), file("default.json").getPath(), Main.InitializeAttributeMap(workbook), DMDModels.Metainfo.DataLoadTool);

        for (String context : new String[]{"web", "print"}) {
            assertEquals("Colour", contextAttribute(file("manage.json"), context).getString("externalName"));
            // Both contexts get manage and display entries; with no DISPLAY TYPE column the
            // display type is textbox.
            assertEquals("textbox", contextAttribute(file("display.json"), context).getString("displayType"));
        }
        assertTrue(contextAttribute(file("validation.json"), "web").getBoolean("required"));
        assertEquals("red", contextAttribute(file("default.json"), "web").getString("defaultValues"));
        // Print has no DEFAULT VALUE, so the default-value file holds only web's model.
        assertEquals(1, TestWorkbooks.readJson(file("default.json")).getJsonArray("entityModels").size());
    }

    private static JsonObject contextAttribute(File file, String name) throws IOException {
        // Looks models up by name, web or print, and checks that the first context's channel key
        // matches it, the key being the context type Channel lowercased.
        JsonObject context = TestWorkbooks.find(file, "entityModels", "name", name).getJsonObject("data").getJsonArray("contexts").getJsonObject(0);
        assertEquals(name, context.getJsonObject("context").getString("channel"));
        return context.getJsonObject("attributes").getJsonObject("color").getJsonObject("properties");
    }
}
