// The clicking player runs the button's "command", if it has one
function click(e) {
    var command = button.getConfig().getString("command");
    if (command) e.getWhoClicked().performCommand(command);
}
