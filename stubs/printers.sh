#!/usr/bin/env bash
# Stand-in for the thermal printers (a device), for Linux: installs CUPS (with lpr, which javax.print runs)
# and netcat-openbsd from Debian's packages where missing, starts cupsd and adds a raw queue for each printer
# that printer-cfg.json names, each sending to a local TCP listener that appends what it receives to
# $OUT/<NAME>.prn.
# Run as root from anywhere: bash stubs/printers.sh   (OUT defaults to /tmp/omni-printers, ports from 9100)
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${OUT:-/tmp/omni-printers}
PORT=${PORT:-9100}

if ! { command -v cupsd && command -v lpadmin && command -v lpr && command -v nc.openbsd; } >/dev/null; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q cups cups-bsd netcat-openbsd
fi

pgrep -x cupsd >/dev/null || cupsd
pkill -f "nc.openbsd -lk 127.0.0.1" || true
mkdir -p "$OUT"

for name in $(grep -o '"\(path\|printer\)": *"[^"]*"' printer-cfg.json | cut -d'"' -f4 | sort -u); do
	nohup nc.openbsd -lk 127.0.0.1 "$PORT" >> "$OUT/$name.prn" 2>/dev/null &
	lpadmin -p "$name" -E -v "socket://127.0.0.1:$PORT" -m raw
	echo "printer $name -> $OUT/$name.prn"
	PORT=$((PORT + 1))
done
