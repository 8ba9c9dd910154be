// Switches to the example menu, with the wool button's item in slot 0
function click(e) {
    var holder = e.getInventory().getHolder(), item = holder.getButton('wool').getItemStack(e.getWhoClicked());
    holder.setMenu(Java.type('pw.pelverix.MiaoMenu.bukkit.P').instance.getMenu('example')).open();
    holder.setItem(0, item);
    holder.setItems();
}
