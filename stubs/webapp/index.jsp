<%-- Sustituto (stubs/): página de la aplicación web PCT de pruebas; al abrirla se inicia una sesión HTTP. --%>
<%@ page contentType="text/html; charset=UTF-8" session="true" %>
<html>
<body>
<p>Sesión <%= session.getId() %></p>
</body>
</html>
