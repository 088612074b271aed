/*
 * Plugin entry point that keeps a YAML file of command aliases, db.yml, beside the normal config
 * and lets players manage it through one command. onEnable writes the default files and registers
 * Eventos, which reads the same aliases through getDB on every command. getDB loads db.yml lazily
 * and caches it, saveDB writes that cached copy back, and reloadDB replaces it from disk.
 * onCommand picks an action from the number of arguments (help, list or reload, remove, add or
 * edit), and each action answers with message lines taken from config.yml.
 */
package com.solvovio.AFF_TrocarComandos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    
    @Override
    public void onEnable() {

       // Copies the bundled config.yml only when it is absent, then loads it so the AFF_ message
       // lists used by onCommand are available.
       this.saveDefaultConfig();
       this.reloadConfig();
        getServer().getPluginManager().registerEvents(new Eventos(this), this);
        
      // Keeps an existing, possibly edited db.yml; only a missing file is replaced by the bundled
      // copy.
      File verificar = new File(this.getDataFolder(), "db.yml");
       if (!verificar.exists()) {
          this.saveResource("db.yml", false); //Cria o arquivo db.yml
       }
        }
    
             /**
              * Both fields stay null until getDB or reloadDB first runs; file is the path that
              * saveDB writes to.
              */
             private File file = null;
             private FileConfiguration fileConfiguration = null;
        
            /** Este método retorna o arquivo db.yml, carregando-o na primeira chamada **/
            public FileConfiguration getDB() {
                if (this.fileConfiguration == null) {
                    this.file = new File(this.getDataFolder(), "db.yml");
                    this.fileConfiguration = YamlConfiguration.loadConfiguration(file);
                    
                    }
                return this.fileConfiguration;
                }
        
            /** Este método salva o arquivo db.yml **/
            public void saveDB() {
                try {
                    // Calling getDB instead of reading the field sets file on first use, so save
                    // receives a path. I/O errors surface as unchecked exceptions in the command
                    // that triggered the save.
                    this.getDB().save(file);
                    
                } catch (Exception e) {
                    throw new RuntimeException(e);
                    }
                }
        
            /** Este método recarrega o arquivo db.yml, de forma rápida sem ter a necessidade de reiniciar o servidor. **/
            public void reloadDB() {
                if (this.file == null) {
                    this.file = new File(this.getDataFolder(), "db.yml");
                    }
                // Replaces the cached configuration, so later getDB calls, including those from
                // Eventos, see the reloaded aliases.
                this.fileConfiguration = YamlConfiguration.loadConfiguration(this.file);
     
                if (this.fileConfiguration != null) {
                    // A second, separate load of the same file is attached as defaults, so lookups
                    // missing from the main copy fall back to the file as it was read at this
                    // moment.
                    YamlConfiguration db = YamlConfiguration.loadConfiguration(this.file);
                this.fileConfiguration.setDefaults(db);
                }
               
            }
        
          public static ArrayList<Player> ajuda = new ArrayList<Player>();
             
      @Override
      public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        
                  // With no arguments, the AFF_Ajuda lines are shown; each & is turned into §, the
                  // Minecraft colour code prefix.
                  if (args.length == 0){
                          List<String> ajuda = getConfig().getStringList("AFF_Ajuda");  
                          for (String mensagens : ajuda){
                              p.sendMessage(mensagens.replace('&', '§'));
                          }
                              
                  } else if (args.length == 1){
                      // An empty first argument, e.g. from a doubled space, sends nothing at all.
                      if (!args[0].equalsIgnoreCase("")){
                          if (args[0].equalsIgnoreCase("lista") || args[0].equalsIgnoreCase("list") || args[0].equalsIgnoreCase("listar")){
                              p.sendMessage(ChatColor.YELLOW + "Lista de Comando: ");
                              ConfigurationSection listagemgeral = getDB().getConfigurationSection("Listagem");
                              Map<String, Object> valores;
                              ArrayList<String> nomes = new ArrayList<String>();
                              for (String nome : listagemgeral.getKeys(false))
                                  nomes.add(nome);
                               valores = listagemgeral.getValues(false);
                                  
                              // Keys and values come from the same section, so position i pairs a
                              // name with its command; e.g. casa: home-set is listed as /casa with
                              // support for /home set.
                              for (int i=0; i<valores.size(); i++){
                                    String valorComando = (String) valores.get(nomes.get(i));
                                   p.sendMessage(ChatColor.GOLD+" - /"+nomes.get(i)+ChatColor.GREEN+" tem suporte para "+ChatColor.YELLOW+"/"+valorComando.replace("-", " "));
                              }
                          } else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("reiniciar")){
                              // Reloads config.yml first so the AFF_Recarregar lines sent below
                              // come from the fresh file.
                              reloadConfig();
                              reloadDB();
                              List<String> linhas = getConfig().getStringList("AFF_Recarregar");
                              for (String mensagens : linhas){
                                  p.sendMessage(mensagens.replace('&', '§'));
                              }
                          } else 
                          {
                              List<String> linhas = getConfig().getStringList("AFF_Erro");
                              for (String mensagens : linhas){
                                  p.sendMessage(mensagens.replace('&', '§'));
                              }
                          }
                      }
                  } else if (args.length == 2){
                      if (args[0].equalsIgnoreCase("remover")){
                          // Setting a path to null deletes the key; removing an alias that does
                          // not exist still saves and reports success.
                          this.getDB().set("Listagem."+args[1], null);
                          saveDB();
                          List<String> linhas = getConfig().getStringList("AFF_Remover");
                          for (String mensagens : linhas){
                              // The hyphen replacement runs on the whole line after substitution,
                              // so a removed name like home-set is shown as home set.
                              p.sendMessage(mensagens.replace('&', '§').replace("%removido%", args[1]).replace("-", " "));
                          }
                          
                      } else {
                          List<String> ajuda = getConfig().getStringList("AFF_Ajuda");
                          for (String mensagens : ajuda){
                              p.sendMessage(mensagens.replace('&', '§'));
                          }
                      }
                  } else if (args.length == 3){
                      if (args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("adicionar")){
                          // Adds or overwrites the alias args[1] with the target args[2]. Hyphens
                          // in the target stand for spaces, since Eventos and the listing turn
                          // them into spaces; e.g. add casa home-set makes /casa run home set.
                          this.getDB().set("Listagem."+args[1], args[2]);
                           saveDB();
                          List<String> linhas = getConfig().getStringList("AFF_Adicionar");  
                          for (String mensagens : linhas){
                              p.sendMessage(mensagens.replace('&', '§').replace("%original%", args[1]).replace("-", " ").replace("%adicionado%", args[2]).replace("-", " ").replace("%jogador%", p.getName()));
                          }
                      } else if (args[0].equalsIgnoreCase("trocar") || args[0].equalsIgnoreCase("editar")){
                          // Editing applies only to an existing alias; an unknown key falls
                          // through to the AFF_Erro lines.
                          if (this.getDB().getString("Listagem."+args[1]) != null){
                              this.getDB().set("Listagem."+args[1], args[2]);
                              saveDB();
                              saveConfig();
                              List<String> linhas = getConfig().getStringList("AFF_Editar");
                              for (String mensagens : linhas){
                                  p.sendMessage(mensagens.replace('&', '§').replace("%adicionado%", args[1]).replace("-", " ").replace("%trocadopara%", args[2]).replace("-", " ").replace("%jogador%", p.getName()));
                              }
                          } else
                          {
                              for (String msgs : getConfig().getStringList("AFF_Erro")) p.sendMessage(msgs.replace('&', '§'));
                          }
                      } else
                      {
                      for (String msgs : this.getConfig().getStringList("AFF_Erro"))
                          p.sendMessage(msgs.replace("&", "§"));
                      }
                  } else
                  {
                      for (String msgs : getConfig().getStringList("AFF_Erro")) p.sendMessage(msgs.replace('&', '§'));
                  }
          // Returning true in every branch means the server never prints the command's usage text,
          // even for unrecognised input.
          return true;
      }
}
