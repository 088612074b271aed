/*
 * Rewrites player commands using the aliases stored under Listagem in db.yml. Main registers this
 * listener, and each typed command whose first word matches an alias key is replaced by running
 * the mapped command for the player. Hyphens in a stored value become spaces, %jogador% becomes
 * the player's name, and the original command is cancelled.
 */
package com.solvovio.AFF_TrocarComandos;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Eventos implements Listener {
    
    Main plugin;
    
    public Eventos(Main pl){
        this.plugin = pl;
    }
  
   @EventHandler(priority=EventPriority.HIGHEST)
   public void onPlayerCommand(PlayerCommandPreprocessEvent e)  {
       // The section is read on every command, so add, remove and reload through Main take effect
       // without registering the listener again. getConfigurationSection returns null when db.yml
       // has no Listagem section.
       ConfigurationSection listagemgeral = plugin.getDB().getConfigurationSection("Listagem");
       Map<String, Object> valores;
       ArrayList<String> nomes = new ArrayList<String>();
       for (String nome : listagemgeral.getKeys(false))
           nomes.add(nome);
        valores = listagemgeral.getValues(false);
           
       for (int i=0; i<valores.size(); i++){
                String mensagem = e.getMessage();
              // Limit 2 splits the message into the command word and the rest, so arr has at most
              // two elements and the loop below only appends arr[1]; e.g. "/casa Pedro x" gives
              // ["/casa", "Pedro x"].
              String arr[] = mensagem.split(" ", 2);
              if (arr[0].equalsIgnoreCase("/"+nomes.get(i))) {
                  String cmd = (String) valores.get(nomes.get(i));
                  cmd = cmd.replaceAll("%jogador%", e.getPlayer().getName());
                  String args = "";
                  if (arr.length > 1){
                      for (int j=1; j<arr.length; j++)
                          args += arr[j];
                  }

                  args = args.replaceAll("%jogador%", e.getPlayer().getName());
                  System.out.print(cmd.replace("-", " ")+" "+args);
                  // With the entry casa: home-set and the input "/casa a", this dispatches "home
                  // set a" as the player; cancelling stops the server from also handling "/casa".
                  plugin.getServer().dispatchCommand(e.getPlayer(), cmd.replace("-", " ")+" "+args);
                  e.setCancelled(true);
              }
       }
   }
}
