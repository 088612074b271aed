/*
 * Tests the plug-in built into target/classes by loading it into the stub Server before each test,
 * with a fresh temporary folder as the plugins folder. A player named Steve types lines through
 * digitar, and everything sent to him or to the console sender is collected in mensagens. Each
 * test then checks those replies and the YAML files the plug-in keeps under AFF_TrocarComandos.
 * The cases cover default files, help, adding, listing, editing, removing and reloading shortcuts,
 * wrong usage, and running a shortcut.
 */
package com.solvovio.AFF_TrocarComandos;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComandosTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Shared by both senders; digitar clears it, so each assertion sees only replies to its latest
     * digitar call, in order.
     */
    List<String> mensagens = new ArrayList<String>();
    Player jogador = new Player("Steve") {
        public void sendMessage(String message) {
            mensagens.add(message);
        }
    };
    Server server;

    @Before
    public void iniciar() throws Exception {
        server = new Server();
        // The data folder is named from plugin.yml under the temporary root; arquivo assumes that
        // name is AFF_TrocarComandos.
        server.load(new File("target/classes"), pasta.getRoot());
    }

    void digitar(String... linhas) throws Exception {
        // Clearing once per call keeps every reply of a multi-line call, so tests pick by
        // position; lista skips the two add replies with subList(2, 5).
        mensagens.clear();
        for (String linha : linhas)
            server.chat(jogador, linha);
    }

    Path arquivo(String nome) {
        return pasta.getRoot().toPath().resolve("AFF_TrocarComandos/" + nome);
    }

    String ler(String nome) throws Exception {
        return Files.readString(arquivo(nome));
    }

    void assertAjuda() {
        // Help is expected as exactly five lines, the first naming the add|adicionar subcommand.
        assertEquals(5, mensagens.size());
        assertTrue(mensagens.get(0).startsWith("§e/comando add|adicionar"));
    }

    @Test
    public void inicioCriaArquivosSemSobrescrever() throws Exception {
        assertTrue(ler("config.yml").contains("AFF_Erro:"));
        // A fresh db holds an empty Listagem map, which the stub's YAML dump writes as {}.
        assertEquals("Listagem: {}\n", ler("db.yml"));
        Files.writeString(arquivo("config.yml"), "a: 1\n");
        Files.writeString(arquivo("db.yml"), "a: 1\n");
        // Loading again over edited files must leave both as they are, so defaults are written
        // only when absent.
        iniciar();
        assertEquals("a: 1\na: 1\n", ler("config.yml") + ler("db.yml"));
    }

    @Test
    public void semArgumentoMostraAjuda() throws Exception {
        // A console sender goes straight to dispatchCommand without the slash, so chat's
        // preprocess event never fires.
        server.dispatchCommand(new CommandSender() {
            public void sendMessage(String message) {
                mensagens.add(message);
            }

            public String getName() {
                return "CONSOLE";
            }
        }, "comando");
        assertAjuda();
    }

    @Test
    public void adicionar() throws Exception {
        // The dash and %jogador% are stored as typed; the reply shows them as a space and the
        // sender's name, /spawn Steve.
        digitar("/comando adicionar tp spawn-%jogador%");
        assertEquals("Listagem:\n  tp: spawn-%jogador%\n", ler("db.yml"));
        assertEquals(Arrays.asList("§aSteve criou o atalho /tp para /spawn Steve"), mensagens);
    }

    @Test
    public void lista() throws Exception {
        digitar("/comando add tp spawn", "/comando add casa home-%jogador%", "/comando listar");
        // The listing turns the dash into a space but leaves %jogador% unreplaced.
        assertEquals(Arrays.asList("§eLista de Comando: ", "§6 - /tp§a tem suporte para §e/spawn",
                "§6 - /casa§a tem suporte para §e/home %jogador%"), mensagens.subList(2, 5));
    }

    @Test
    public void trocarAtalhoExistenteOuNao() throws Exception {
        digitar("/comando add tp spawn", "/comando editar tp home");
        assertEquals("Listagem:\n  tp: home\n", ler("db.yml"));
        assertEquals("§aSteve trocou o atalho /tp para /home", mensagens.get(1));
        assertTrue(ler("config.yml").contains("AFF_Erro:"));
        // Changing a shortcut that does not exist counts as wrong usage.
        digitar("/comando trocar nada x");
        assertTrue(mensagens.get(0).contains("§cUso errado"));
    }

    @Test
    public void remover() throws Exception {
        digitar("/comando add tp spawn", "/comando remover tp");
        assertEquals("Listagem: {}\n", ler("db.yml"));
        assertEquals("§aAtalho /tp removido", mensagens.get(1));
    }

    @Test
    public void reloadLeArquivosDoDisco() throws Exception {
        digitar("/comando lista");
        Files.writeString(arquivo("config.yml"), "AFF_Recarregar: ['&aok']");
        Files.writeString(arquivo("db.yml"), "Listagem: {mao: spawn}");
        // reiniciar rereads both files: its reply comes from the new config, and the list shows
        // only the shortcut from the new db.
        digitar("/comando reiniciar", "/comando lista");
        assertEquals(Arrays.asList("§aok", "§eLista de Comando: ", "§6 - /mao§a tem suporte para §e/spawn"), mensagens);
    }

    @Test
    public void usoErrado() throws Exception {
        // One, three and four words each give a single wrong-usage line, while two unknown words
        // give help.
        digitar("/comando xyz", "/comando x y z", "/comando a b c d");
        assertEquals(3, mensagens.size());
        for (String mensagem : mensagens)
            assertTrue(mensagem.contains("§cUso errado"));
        digitar("/comando x y");
        assertAjuda();
    }

    @Test
    public void atalhoExecutaOComando() throws Exception {
        // /LS matches the shortcut ls regardless of case; the first reply, from add, is skipped.
        digitar("/comando add ls comando-lista", "/LS");
        assertEquals(Arrays.asList("§eLista de Comando: ", "§6 - /ls§a tem suporte para §e/comando lista"),
                mensagens.subList(1, mensagens.size()));
        digitar("/comando add dar give-%jogador%", "/Dar diamante 64");
        // Extra words follow the rewritten command; give is not declared by the plug-in, so the
        // stub answers Unknown command.
        assertEquals("Unknown command: /give Steve diamante 64", mensagens.get(1));
    }
}
