// The player runs the button's "command", if any
function click(e) {
    var command = button.getConfig().getString("command");
    if (command) e.getWhoClicked().performCommand(command);
}
